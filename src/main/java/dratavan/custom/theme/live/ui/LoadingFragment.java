/*
 * Shows a placeholder screen while content loads and drives a spinner that lives in the activity,
 * not in this fragment's layout. onViewCreated makes the spinner visible, onStart sends an
 * analytics open event, and onDestroyView hides the spinner again. The spinner's visibility
 * therefore follows the life of this fragment's view.
 */
package dratavan.custom.theme.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;

public final class LoadingFragment extends Fragment {

    /**
     * The loading display that spins
     */
    ProgressBar progressBar;

    /**
     * Inflates and returns fragments layout
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_loading, container, false);

        return rootView;
    }

    /**
     * Setup views
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        // Initialize loading indicator
        progressBar = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        // The spinner is found through getActivity(), so the activity layout must already contain
        // base_progressSpinner when this view is created.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets tracking on fragment start
     */
    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "open").setLabel("loading").build());
    }

    /**
     * Hides loading progress spinner when the fragment's view is destroyed
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // INVISIBLE keeps the spinner's space in the activity layout, whereas RetryFragment uses
        // GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
