/*
 * Shows the FAQ screen by reading the question and answer string arrays from resources and handing
 * them to FaqAdapter, which pairs them by index into one list row each.
 */
package gj.fortentia.askit.SettingPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import gj.fortentia.askit.R;

public class faqFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //View
        View view = inflater.inflate(R.layout.faq_layout, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listFAQ);
        //FAQ Question and Answer
        String[] questions = getResources().getStringArray(R.array.faq_question);
        // The two arrays are matched by position and the adapter sizes the list by the question
        // count, so the answers array needs at least as many entries.
        String[] answers = getResources().getStringArray(R.array.faq_answer);
        //Calling Adapter For Populating List Of FAQ
        FaqAdapter adapter = new FaqAdapter(getActivity(), questions, answers);
        listView.setAdapter(adapter);

        return view;
    }
}
