/*
 * Builds a bottom bar from the snackbar_layout resource, with title and content text, a close
 * button and a next button, and animates it by scaling its content vertically. Callers get an
 * instance from create, chain the setters, each of which returns the same bar, and then show it
 * through the base class. SnackbarCallback gives listeners empty hooks for the shown and dismissed
 * events.
 */
package com.cytato.mercedes.poznan.gui;

import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;

public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    public static CustomSnackbar create(@NonNull ViewGroup parent, int duration) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since the base class adds the view to its own container.
        final View view = inflater.inflate(R.layout.snackbar_layout, parent, false);
        final CustomSnackbar snackbar = new CustomSnackbar(parent, view, new ScaleContentCallback(view));
        snackbar.setDuration(duration);
        return snackbar;
    }

    private CustomSnackbar(ViewGroup parent, View content, ScaleContentCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        // Clears the padding of the bar's own container so the inflated layout reaches its edges.
        getView().setPadding(0, 0, 0, 0);
    }

    public CustomSnackbar setTitle(String title) {
        // The layout must contain these ids; findViewById returns null otherwise and the setText
        // call throws.
        final TextView titleText = getView().findViewById(R.id.title);
        titleText.setText(title);
        return this;
    }

    public CustomSnackbar setContent(String content) {
        final TextView contentText = getView().findViewById(R.id.content);
        contentText.setText(content);
        return this;
    }

    public CustomSnackbar setCloseAction() {
        final View closeButton = getView().findViewById(R.id.snackbar_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomSnackbar.this.dismiss();
            }
        });
        return this;
    }

    public CustomSnackbar setNextAction(final View.OnClickListener listener) {
        final View nextButton = getView().findViewById(R.id.action_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first and the bar is dismissed after it; if the
                // listener throws, dismiss is not reached.
                listener.onClick(view);
                CustomSnackbar.this.dismiss();
            }
        });
        return this;
    }

    /**
     * Forwards the base callbacks to handleDismissed and handleShown, which do nothing here, so a
     * subclass overrides only the hook it needs.
     */
    public static class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {

        @Override
        public void onDismissed(CustomSnackbar transientBottomBar, int event) {
            handleDismissed(transientBottomBar, event);
        }

        @Override
        public void onShown(CustomSnackbar transientBottomBar) {
            handleShown(transientBottomBar);
        }

        public void handleDismissed(CustomSnackbar transientBottomBar, int event) {
        }

        public void handleShown(CustomSnackbar transientBottomBar) {
        }

    }

    private static class ScaleContentCallback implements BaseTransientBottomBar.ContentViewCallback {

        private View view;

        public ScaleContentCallback(View view) {
            this.view = view;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // Starts at zero vertical scale and grows to full after the given delay; with delay 0
            // and duration 250 it grows at once over 250 ms.
            ViewCompat.setScaleY(this.view, 0.0f);
            ViewCompat.animate(this.view).scaleY(1.0f).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            // The reverse of animateContentIn: resets to full scale, then shrinks to zero.
            ViewCompat.setScaleY(this.view, 1.0f);
            ViewCompat.animate(this.view).scaleY(0.0f).setDuration(duration).setStartDelay(delay);
        }
    }
}
