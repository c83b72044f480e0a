package gj.fortentia.askit.SettingPackage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gj.fortentia.askit.R;

//Adapter Class to make list for FAQ
public class FaqAdapter extends ArrayAdapter<Integer>{
    /**
     * Builds one row per FAQ entry, pairing questions and answers by index.
     */
    Activity activity;
    String[] questions;
    String[] answers;

    //Constructor
    public FaqAdapter(Activity activity, String[] questions, String[] answers){
        // The resource passed is the question count, not a layout id; rows come from getView
        // instead.
        super(activity, questions.length);
        this.activity = activity;
        this.questions = questions;
        this.answers = answers;
    }

    //Function to calculate length of Adapter and list
    public int getCount() {
        // The count follows questions, so answers needs at least as many entries or getView throws
        // on a missing index.
        return questions.length;
    }

    //Function Get View
    //Making list To show FAQ
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        //Views
        View faq = inflater.inflate(R.layout.faq_listview_element, null, true);
        TextView question = (TextView) faq.findViewById(R.id.question);
        TextView answer = (TextView) faq.findViewById(R.id.answer);

        question.setText(questions[position]);
        answer.setText(answers[position]);

        return faq;

    }
}
