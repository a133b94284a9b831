/*
 * Runs the contact screen: the user types a message, and the host activity's floating button turns
 * it into an email. Four social buttons in the layout open web links through openUrl. The fab and
 * the four social buttons all report to this fragment's onClick, which switches on the view id and
 * logs an analytics event before acting. The message field is emptied when the view is created and
 * again on every resume.
 */
package dratavan.custom.theme.live.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.R;

public final class ContactFragment extends Fragment
    implements View.OnClickListener
{

    /**
     * Assigned in onViewCreated; onResume and the fab branch of onClick dereference it, so they
     * rely on the view having been created first.
     */
    EditText messageInput;
    FloatingActionButton fab;

    public ContactFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_contact, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        // The fab is looked up in the activity, not in this fragment's view, so it must exist in
        // the host layout; a null result would make the next line throw.
        fab = (FloatingActionButton)getActivity().findViewById(R.id.fab_contact);
        fab.setOnClickListener(this);
        messageInput = (EditText)view.findViewById(R.id.editText);
        messageInput.setText("");
        view.findViewById(R.id.social_gplus).setOnClickListener(this);
        view.findViewById(R.id.social_twitter).setOnClickListener(this);
        view.findViewById(R.id.social_facebook).setOnClickListener(this);
        view.findViewById(R.id.social_website).setOnClickListener(this);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("contact").build());
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, so text typed before leaving, for example to the
        // email chooser, is discarded.
        messageInput.setText("");
    }

    @Override
    public final void onClick(View view)
    {
        // All five listeners registered in onViewCreated arrive here; ids not listed fall to
        // default and do nothing.
        switch (view.getId())
        {
        case R.id.fab_contact:
            {
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                        .send(new HitBuilders.EventBuilder("UX", "Button").setLabel("contact_email").build());
                // Read at click time, so an empty field sends an email with an empty body.
                String message = messageInput.getText().toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // EXTRA_EMAIL expects a String array; here it holds the single app_email resource.
                intent.putExtra("android.intent.extra.EMAIL", new String[] {
                    getActivity().getResources().getString(R.string.app_email)
                });
                intent.putExtra("android.intent.extra.SUBJECT",
                        "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", message);
                // Wrapping in a chooser makes the user pick a mail app on each send instead of
                // reusing a default.
                getActivity().startActivity(Intent.createChooser(intent, "Send eMail.."));
                break;
            }
        case R.id.social_gplus:
            AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                    .send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Circle").build());
            openUrl(getString(R.string.app_gplus));
            break;
        case R.id.social_twitter:
            AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                    .send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Follow").build());
            openUrl(getString(R.string.app_twitter));
            break;
        case R.id.social_facebook:
            AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                    .send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Like").build());
            openUrl(getString(R.string.app_facebook));
            break;
        case R.id.social_website:
            AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                    .send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Website").build());
            openUrl(getString(R.string.app_blog));
            break;
        default:
            break;
        }
    }

    /**
     * Opens s as a VIEW intent. Catching RuntimeException also covers ActivityNotFoundException,
     * so a link no app can handle is printed and reported to Crashlytics instead of ending the
     * app.
     */
    private void openUrl(String s)
    {
        try
        {
            // Uses the fragment's startActivity, while the email path goes through the activity.
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(s)));
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }
}
