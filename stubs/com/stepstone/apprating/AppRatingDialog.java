// Stand-in for the app-rating dialog library (not served here): an AlertDialog with the title, description, stars,
// their note and a comment field; its buttons call the activity's RatingDialogListener.
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog extends AlertDialog {

    private AppRatingDialog(final Activity activity, final Builder builder) {
        super(activity);
        final RatingDialogListener listener = (RatingDialogListener) activity;
        final TextView note = text(activity, "", builder.noteDescriptionTextColor);
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, builder.starColor)));
        stars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                note.setText(rating < 1 ? "" : builder.noteDescriptions.get((int) rating - 1)));
        stars.setRating(builder.defaultRating);
        final EditText comment = new EditText(activity);
        comment.setHint(builder.hint);
        comment.setHintTextColor(ContextCompat.getColor(activity, builder.hintTextColor));
        comment.setTextColor(ContextCompat.getColor(activity, builder.commentTextColor));
        comment.setBackgroundColor(ContextCompat.getColor(activity, builder.commentBackgroundColor));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 16, 48, 0);
        content.addView(text(activity, builder.description, builder.descriptionTextColor));
        content.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(note);
        content.addView(comment);

        setTitle(builder.title);
        setView(content);
        setButton(BUTTON_POSITIVE, builder.positiveButtonText, (d, which) ->
                listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()));
        setButton(BUTTON_NEGATIVE, builder.negativeButtonText, (d, which) -> listener.onNegativeButtonClicked());
        getWindow().setWindowAnimations(builder.windowAnimation);
    }

    private static TextView text(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(activity, color));
        return view;
    }

    /**
     * This builder has no neutral-button setter, so onNeutralButtonClicked is never called; the
     * library's builder has setNeutralButtonText.
     */
    public static class Builder {
        String positiveButtonText;
        String negativeButtonText;
        List<String> noteDescriptions;
        int defaultRating;
        String title;
        String description;
        int starColor;
        int noteDescriptionTextColor;
        int titleTextColor;
        int descriptionTextColor;
        String hint;
        int hintTextColor;
        int commentTextColor;
        int commentBackgroundColor;
        int windowAnimation;

        public Builder setPositiveButtonText(String positiveButtonText) { this.positiveButtonText = positiveButtonText; return this; }
        public Builder setNegativeButtonText(String negativeButtonText) { this.negativeButtonText = negativeButtonText; return this; }
        public Builder setNoteDescriptions(List<String> noteDescriptions) { this.noteDescriptions = noteDescriptions; return this; }
        public Builder setDefaultRating(int defaultRating) { this.defaultRating = defaultRating; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setStarColor(int starColor) { this.starColor = starColor; return this; }
        public Builder setNoteDescriptionTextColor(int noteDescriptionTextColor) { this.noteDescriptionTextColor = noteDescriptionTextColor; return this; }
        /**
         * Stored but never applied in this stub, so the title keeps its default colour; the
         * library colours the title with it.
         */
        public Builder setTitleTextColor(int titleTextColor) { this.titleTextColor = titleTextColor; return this; }
        public Builder setDescriptionTextColor(int descriptionTextColor) { this.descriptionTextColor = descriptionTextColor; return this; }
        public Builder setHint(String hint) { this.hint = hint; return this; }
        public Builder setHintTextColor(int hintTextColor) { this.hintTextColor = hintTextColor; return this; }
        public Builder setCommentTextColor(int commentTextColor) { this.commentTextColor = commentTextColor; return this; }
        public Builder setCommentBackgroundColor(int commentBackgroundColor) { this.commentBackgroundColor = commentBackgroundColor; return this; }
        public Builder setWindowAnimation(int windowAnimation) { this.windowAnimation = windowAnimation; return this; }
        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
