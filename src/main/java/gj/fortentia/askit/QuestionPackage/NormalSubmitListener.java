/*
 * Submit handler of the normal-question screen: after validation it builds the question JSON with
 * type Normal and the non-empty option texts, then opens PostOptionPager with it as a string
 * extra.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NormalSubmitListener implements View.OnClickListener {

    final AskNormalQuestion question;

    NormalSubmitListener(AskNormalQuestion question) {
        super();
        this.question = question;
    }

    @Override
    public void onClick(View view) {

        if(question.validateQuestion())
        {
            //send to post option pager
            JSONObject object = new JSONObject();
            try {
                //push asker id
                object.put("AskerId", UserSession.getLoggedUserId(question));

                //question
                object.put("Question",question.questionField.getText().toString());

                //type
                object.put("Type","Normal");

                //option array
                JSONArray optionj = new JSONArray();

                // optionCount counts only non-empty fields and is the index of the next entry, so
                // blanks leave no gaps; e.g. fields "Yes", "", "No" give Options [Yes, No] and
                // NoOfOption "2".
                int optionCount = 0;

                int i = 0;
                // Reads the first optionFieldCount fields, the count the add-option listener
                // raises.
                while(i<question.optionFieldCount)
                {
                    String option = question.optionFields.get(i).getText().toString();

                    if(!option.isEmpty())
                    {
                        optionj.put(optionCount,option);
                        optionCount++;
                    }
                    i++;
                }
                object.put("Options",optionj);
                // NoOfOption is sent as a string, as on the election path.
                object.put("NoOfOption",optionCount+"");

                Intent intentAskPublicPrivate = new Intent(question, PostOptionPager.class);

                Bundle bundle = new Bundle();
                bundle.putString("JSONObject",object.toString());

                intentAskPublicPrivate.putExtras(bundle);

                question.startActivity(intentAskPublicPrivate);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
