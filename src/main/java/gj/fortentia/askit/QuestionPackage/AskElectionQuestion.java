/*
 * Builds an election question with six option slots, each holding a title, a description and an
 * image. Option tiles are ImageViews tagged with their position and laid out three to a row, and
 * showOptionDialog edits the option at one position. An image picked for an option comes back to
 * onActivityResult, which copies it into a private temp file and sends it to CropImage. The crop
 * result is then stored on that option. validateQuestion and getOptionImageBytes read the options
 * list back by position.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import gj.fortentia.askit.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AskElectionQuestion extends AppCompatActivity
{
    EditText questionField;
    FloatingActionButton addOptionButton;
    private FloatingActionButton postButton;
    private LinearLayout optionsContainer;
    private EditText extraField;
    private LinearLayout currentRow;
    /**
     * Position whose image is being cropped, taken from the pick's request code.
     */
    private int selectedOption;
    /**
     * Image view of the most recently opened option dialog; the crop result is drawn into it.
     */
    private ImageView optionImage;
    private final String tempPicName="temp_pic.jpg";
    /**
     * One scratch file in app-private storage, reused for every pick; the crop result is decoded
     * from this same path.
     */
    File tempPicFile;


    ArrayList<ImageView> optionImages=new ArrayList<ImageView>(2);
    /**
     * Counts the tiles made so far; it becomes the next tile's tag, and at 3 it starts a second
     * row.
     */
    int optionCount=0;
    ArrayList<ElectionOption> options=new ArrayList<ElectionOption>(6);
    /**
     * Needs options.get(position) to hold an image; it scales that image to 150x150 and encodes it
     * as JPEG at quality 100.
     */
    byte[] getOptionImageBytes(int position)
    {
        Bitmap bitmap=Bitmap.createScaledBitmap(options.get(position).getImage(),150,150,true);
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Inflates a fresh dialog and points optionImage at its image view. If the option already has
     * a non-empty title, its title, description and image are shown for editing; otherwise the
     * placeholder stays.
     */
    void showOptionDialog(int position)
    {
        View optionDialogView=getLayoutInflater().inflate(R.layout.add_election_options,null,true);
        optionImage=(ImageView)optionDialogView.findViewById(R.id.optionImageAddElection);
        optionImage.setImageResource(R.drawable.placeholder);
        optionImage.setBackgroundResource(R.drawable.me_grid_broder);
        EditText title=(EditText)optionDialogView.findViewById(R.id.optionNameAddElection);
        EditText description=(EditText)optionDialogView.findViewById(R.id.optionDescriptionAddElection);
        optionImage.setOnClickListener(new OptionImageClickListener(this,position));
        ElectionOption option=options.get(position);
        if(option.getTitle()!=null && !option.getTitle().isEmpty())
        {
            title.setText(option.getTitle());
            description.setText(option.getDescription());
            optionImage.setImageBitmap(option.getImage());
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(optionDialogView);
        builder.setPositiveButton("Add",new ElectionOptionDialogListener(this,title,position,description));
        builder.setNegativeButton("Cancel",null);
        builder.show();
    }
    /**
     * Adds one tile of weight 0.33 to currentRow, so three tiles share a row. At optionCount 3 a
     * new 100dp row is made, and extraField is removed and re-added after it so it stays last.
     * Example: onCreate puts tags 0 and 1 in row 1, the next call adds tag 2 there, and the one
     * after opens row 2 with tag 3.
     */
    final void addOptionImage()
    {
        LinearLayout.LayoutParams layoutParams;
        float rowHeight=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100,getResources().getDisplayMetrics());
        if(optionCount==3)
        {
            layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)rowHeight);
            currentRow=new LinearLayout(this);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setLayoutParams(layoutParams);
            optionsContainer.removeView(extraField);
            optionsContainer.addView(currentRow);
            optionsContainer.addView(extraField);
        }
        ImageView imageView=new ImageView(this);
        layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight=0.33f;
        layoutParams.setMargins(5, 0, 5, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.placeholder);
        imageView.setTag(optionCount);
        imageView.setOnClickListener(new ElectionImageClickListener(this));
        currentRow.addView(imageView);
        optionImages.add(imageView);
        optionCount++;
    }
    /**
     * All six options exist before any tile does, so any position from 0 to 5 can be read or
     * edited.
     */
    public AskElectionQuestion()
    {
        for(int i=0;i<6;i++)
        {
            options.add(new ElectionOption());
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_election_question);
        questionField=(EditText)findViewById(R.id.questionAsked);
        optionsContainer=(LinearLayout)findViewById(R.id.askedContainer);
        currentRow=(LinearLayout)findViewById(R.id.Row1Asked);
        addOptionButton=(FloatingActionButton)findViewById(R.id.addAskedOption);
        postButton=(FloatingActionButton)findViewById(R.id.postAsked);
        extraField=(EditText)findViewById(R.id.extra);
        addOptionImage();
        addOptionImage();
        tempPicFile=new File(getFilesDir(), tempPicName);
        addOptionButton.setOnClickListener(new AddElectionOptionListener(this));
        postButton.setOnClickListener(new ElectionSubmitListener(this));
    }

    /**
     * Needs a question of at least five non-space characters and at least two of the six slots
     * with a non-blank title, in any positions, e.g. slots 0 and 4; each failure shows a toast.
     */
    final boolean validateQuestion()
    {
        if(questionField.getText().toString().trim().length()<5)
        {
            Toast.makeText(this,"Question Length Too Small(Minimum 5 Characters needed)",Toast.LENGTH_LONG).show();
            return false;
        }
        else
        {
            int count=0;
            for(int i=0;i<6;i++)
            {
                if(options.get(i).getTitle()!=null && !options.get(i).getTitle().trim().isEmpty())
                    count++;
            }
            if(count<2)
            {
                Toast.makeText(this,"Please fill at least 2 options",Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Crop result: the image is decoded from tempPicFile, not from the returned path, which is
        // only checked for null. A cancelled crop fails both checks and is ignored.
        if(requestCode==45450 && resultCode==RESULT_OK)
        {
            String path=data.getStringExtra("image-path");
            if(path!=null)
            {
                Bitmap image= BitmapFactory.decodeFile(tempPicFile.getPath());
                optionImage.setImageBitmap(image);
                options.get(selectedOption).setImage(image);
            }
        }
        else if(resultCode==RESULT_OK)
        {
            // Any other OK result is taken as a pick, and its request code as the option position.
            // The content is copied into tempPicFile, replacing an older copy, then cropped 1:1 to
            // 150x150.
            selectedOption=requestCode;
            Uri uri=data.getData();
            // Both streams close on every path; a copy that fails starts no crop.
            try (InputStream inputStream=getContentResolver().openInputStream(uri))
            {
                if(tempPicFile.exists())
                {
                    tempPicFile.delete();
                    tempPicFile=new File(getFilesDir(),tempPicName);
                }
                try (FileOutputStream fileOutputStream=new FileOutputStream(tempPicFile))
                {
                    byte[] buffer=new byte[4096];
                    int readLength;
                    while ((readLength=inputStream.read(buffer))!=-1)
                    {
                        fileOutputStream.write(buffer,0,readLength);
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", tempPicFile.getPath());
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("OPTION_NO", requestCode);
            // The fixed request code sends the crop result back to the first branch.
            startActivityForResult(intent, 45450);
        }
    }
}
