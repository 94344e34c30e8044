package com.cytato.mercedes.poznan.activities;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * The intent builder that the generated screens hand out from builder(Context).
 */
public class ScreenIntentBuilder extends ActivityIntentBuilder<ScreenIntentBuilder> {

    public ScreenIntentBuilder(Context context, Class<?> activityClass) {
        super(context, activityClass);
    }

    /**
     * A non-activity context cannot receive a result, so it falls back to a plain start.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive the result. With any other context, requestCode is dropped
        // and no result ever arrives.
        if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent, this.lastOptions);
        }
        // The returned starter wraps the same context that started the screen.
        return new PostActivityStarter(this.context);
    }
}
