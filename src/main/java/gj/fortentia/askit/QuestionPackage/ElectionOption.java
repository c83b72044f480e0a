package gj.fortentia.askit.QuestionPackage;

import android.graphics.Bitmap;

/**
 * Simple holder for one election option's title, description and optional image. Title and
 * description are set together.
 */
class ElectionOption {

    private String title, description;
    private Bitmap image;

    public ElectionOption() {
    }

    public String getTitle() {
        return title;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTitleAndDescription(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getImage() {
        return image;
    }


}
