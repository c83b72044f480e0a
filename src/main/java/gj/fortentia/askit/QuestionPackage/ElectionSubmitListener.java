/*
 * Submit handler of the election screen: after validation it builds the question JSON with type
 * Election, the titles, descriptions and Base64 images of the titled options, and their count,
 * then opens PostOptionPager with that JSON as a string extra.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ElectionSubmitListener implements View.OnClickListener {

    final AskElectionQuestion question;

    ElectionSubmitListener(AskElectionQuestion question) {
        super();
        this.question = question;
    }


    @Override
    public void onClick(View view) {
        //when question is submitted

        if(question.validateQuestion())
        {
            //send to post option pager
            JSONObject object = new JSONObject();
            try {
                //push asker id
                object.put("AskerId",UserSession.getLoggedUserId(question));

                //question
                object.put("Question",question.questionField.getText().toString());

                //type
                object.put("Type","Election");

                //option array
                JSONArray optionj = new JSONArray();
                JSONArray imagej = new JSONArray();
                JSONArray descriptionj = new JSONArray();

                // validOption is the next free index in all three arrays, so they stay aligned and
                // untitled options leave no gaps; e.g. titles A, empty, C give Options [A, C] and
                // NoOfOption "2".
                int validOption = 0;

                for(int i=0;i<question.optionCount;i++)
                {
                    String option = question.options.get(i).getTitle();

                    if(option != null && !option.isEmpty())
                    {
                        optionj.put(validOption,option);

                        // Image bytes are fetched by the option's own index i, while stored at
                        // validOption.
                        byte[] imageByte = question.getOptionImageBytes(i);
                        // NO_WRAP keeps the Base64 text on one line, without the line breaks the
                        // default flag adds.
                        String imageString = android.util.Base64.encodeToString(imageByte, android.util.Base64.NO_WRAP);

                        imagej.put(validOption,imageString);

                        String description = question.options.get(i).getDescription();

                        descriptionj.put(validOption,description);

                        validOption++;
                    }
                }
                object.put("Options",optionj);
                object.put("Description",descriptionj);
                object.put("Images",imagej);
                // The count is sent as a string, not a number.
                object.put("NoOfOption",validOption+"");

                // PostOptionPager reads the "JSONObject" extra in onCreate and adds categories and
                // targets before upload.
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
