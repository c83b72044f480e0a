/*
 * One intro slide fragment. The index given to newInstance is stored in its arguments bundle, read
 * back in onCreate and used by onCreateView to choose which fragment_intropart layout to inflate.
 * IntroPagerAdapter creates these for pages 0 to 4, and with index 0 for its final page.
 */
package gj.fortentia.askit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroPart extends Fragment {
    /**
     * Stays 0 when no arguments were set, which selects the first slide's layout.
     */
    int position;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * index travels in the arguments bundle rather than as a constructor parameter.
     */
    public IntroPart() {
        // Required empty public constructor
    }

    public static IntroPart newInstance(int index) {
        IntroPart fragment = new IntroPart();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Arguments survive fragment recreation, so the index comes back after, for example, a
            // rotation.
            position = getArguments().getInt("ARG");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        switch (position) {
            case 0: {
                view = inflater.inflate(R.layout.fragment_intropart0, container, false);
                break;
            }
            case 1: {
                view = inflater.inflate(R.layout.fragment_intropart1, container, false);
                break;

            }
            case 2: {
                view = inflater.inflate(R.layout.fragment_intropart2, container, false);
                break;

            }
            case 3: {
                view = inflater.inflate(R.layout.fragment_intropart3, container, false);
                break;

            }
            case 4: {
                view = inflater.inflate(R.layout.fragment_intropart4, container, false);
                break;
            }
            // Any index outside 0 to 4 falls back to the second slide's layout.
            default: {
                view = inflater.inflate(R.layout.fragment_intropart1, container, false);
                break;
            }


        }

        return view;

    }
}
