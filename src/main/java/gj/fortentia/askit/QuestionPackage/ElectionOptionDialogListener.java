/*
 * Positive-button handler of an election option dialog: checks that a name was typed and an image
 * picked for the option at index, then stores the name and description and shows the image.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

class ElectionOptionDialogListener implements DialogInterface.OnClickListener {

    final AskElectionQuestion question;
    final EditText nameEdit;
    /**
     * index selects both the option in question.options and its ImageView in
     * question.optionImages, so the two lists must share positions.
     */
    final int index;
    final EditText descriptionEdit;

    ElectionOptionDialogListener(AskElectionQuestion question,EditText nameEdit,int index,EditText descriptionEdit){
        super();
        this.question = question;
        this.nameEdit = nameEdit;
        this.index = index;
        this.descriptionEdit = descriptionEdit;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An empty name stops here with a toast; the description may be empty.
        if(!nameEdit.getText().toString().isEmpty())
        {
            ElectionOption option = question.options.get(index);
            // Without a picked image the option is not kept, and a toast asks for one.
            if(option.getImage() != null)
            {
                option.setTitleAndDescription(nameEdit.getText().toString(),descriptionEdit.getText().toString());

                question.optionImages.get(index).setImageBitmap(option.getImage());
            }
                else
            {
                Toast.makeText(question,"Please Select One Image",Toast.LENGTH_LONG).show();
            }
        }
        else 
            Toast.makeText(question,"Please Enter Name",Toast.LENGTH_LONG).show();
    }
}
