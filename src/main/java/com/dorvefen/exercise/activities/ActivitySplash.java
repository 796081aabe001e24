/*
 * Shows a splash screen that fades in the icon and text, waits 4.5 seconds, then opens
 * MainActivity and closes itself. The timer is kept in a field so onDestroy can cancel it.
 */
package com.dorvefen.exercise.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.exercise.R;

public class ActivitySplash extends AppCompatActivity {
    public ImageView imageView;
    public TextView text;
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        imageView = findViewById(R.id.icon);
        text = findViewById(R.id.text);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        AnimationUtils.loadAnimation(this, R.anim.pulse);
        text.startAnimation(myFadeInAnimation);
        imageView.startAnimation(myFadeInAnimation);

        // Runs for 4500 ms with 1000 ms ticks that do nothing. At the end it starts MainActivity
        // and finishes, so Back does not return to the splash.
        timer = new CountDownTimer(4500, 1000) {
            @Override
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening MainActivity after the splash has already been
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
