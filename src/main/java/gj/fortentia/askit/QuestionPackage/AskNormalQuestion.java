/*
 * Builds a plain multiple-choice question from a question field and a growing list of option
 * fields, starting with the layout's two. onCreate hands this activity to the listeners that add
 * an option and post the question. validateQuestion needs a question of at least five characters
 * and non-blank first two options.
 */
package gj.fortentia.askit.QuestionPackage;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import gj.fortentia.askit.R;

import java.util.ArrayList;

public class AskNormalQuestion extends AppCompatActivity
{
    EditText questionField;
    EditText extraField;
    LinearLayout optionsContainer;
    FloatingActionButton addOptionButton;
    FloatingActionButton postButton;
    ArrayList<EditText> optionFields=new ArrayList<EditText>(2);
    /**
     * Starts at 2, the number of option fields in the layout.
     */
    int optionFieldCount=2;
    /**
     * Makes an option field with 20dp text and the standard hint, then appends it both to
     * optionsContainer and to optionFields.
     */
    final void addOptionField()
    {
        EditText newOption=new EditText(this);
        newOption.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        newOption.setHint(R.string.asked_option_hint);
        newOption.setVisibility(View.VISIBLE);
        optionsContainer.addView(newOption);
        optionFields.add(newOption);
    }

    final boolean validateQuestion()
    {
        if(questionField.getText().toString().trim().length()<5)
        {
            Toast.makeText(this,"Question Length Too Small(Minimum 5 Characters needed)",Toast.LENGTH_LONG).show();
            return false;
        }
        else
        {
            // Only options 0 and 1 must be non-blank; later fields may stay empty, so three
            // options with the third blank still pass.
            if(optionFields.get(0).getText().toString().trim().isEmpty() || optionFields.get(1).getText().toString().trim().isEmpty())
            {
                Toast.makeText(this,"Filling First 2 Options Are Compulsory",Toast.LENGTH_LONG).show();
                return false;
            }
            return  true;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_normal_question);
        questionField=(EditText)findViewById(R.id.questionAsked);
        optionFields.add((EditText)findViewById(R.id.optionAsked1));
        optionFields.add((EditText)findViewById(R.id.optionAsked2));
        optionsContainer=(LinearLayout)findViewById(R.id.askedContainer);
        addOptionButton=(FloatingActionButton)findViewById(R.id.addAskedOption);
        postButton=(FloatingActionButton)findViewById(R.id.postAsked);
        extraField=(EditText)findViewById(R.id.extra);
        addOptionButton.setOnClickListener(new AddNormalOptionListener(this));
        postButton.setOnClickListener(new NormalSubmitListener(this));
    }
}
