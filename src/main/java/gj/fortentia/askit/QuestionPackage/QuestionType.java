/*
 * Question type chooser screen that sets its layout and gives each of two layouts, qType1 and
 * qType3, its own click listener bound to this activity.
 */
package gj.fortentia.askit.QuestionPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import gj.fortentia.askit.R;

public class QuestionType extends AppCompatActivity {

    LinearLayout normalTypeLayout,electionTypeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_type);

        normalTypeLayout = (LinearLayout)findViewById(R.id.qType1);
        electionTypeLayout = (LinearLayout)findViewById(R.id.qType3);

        normalTypeLayout.setOnClickListener(new NormalQuestionClickListener(this));
        electionTypeLayout.setOnClickListener(new ElectionQuestionClickListener(this));


    }
}
