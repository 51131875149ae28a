/*
 * Runs one of two UI updates chosen by caseDiscriminator, casting the dialog and the three Object
 * slots to what that case needs. Case 0 undoes a pending follower action in UserListDialog: it
 * re-enables and shows the two icons, hides the progress bar and shows a short connection error
 * toast, leaving the dialog open. Every other value fills a ProfileDialog from a
 * ProfileDetailData. It hides the loading bar, reveals and fills the text views, and sets the
 * badge, posts hint, link buttons and avatar. It then attaches click listeners and calls the
 * dialog's two completion hooks, in that order.
 */
package app.followers;

import app.network.ApiClient;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ui.binding.ResultsViewHolder;
import common.DateTimeUtilsKt;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.util.Preconditions;
import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.button.MaterialButton;
import icons.IconBuilder;
import icons.IconType;

import android.app.Dialog;

import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.transition.AutoTransition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

import profile.ForumClickListener;
import profile.ProfileDialog;
import profile.ProfileClickListener;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.gsonDataModels.ProfileDetailData;

/// Main-thread UI update: either restores the followers dialog's icons after a failed request,
/// or fills the profile dialog with loaded profile data.
public final class ProfileUiUpdate implements Function0 {
    // Views or data, depending on caseDiscriminator
    public final Object firstView;

    /**
     * Like firstView, these slots get their type only from the casts in invoke, which differ per
     * case.
     */
    public final Object secondView;
    public final Object thirdView;
    // 0: failed request in the followers dialog, otherwise: loaded profile data
    public final int caseDiscriminator;
    /**
     * Cast to UserListDialog in case 0 and to ProfileDialog otherwise. A mismatched type
     * throws ClassCastException.
     */
    public final Dialog dialog;

    /**
     * Only stores the arguments; no type is checked here, so a mismatch shows up as
     * ClassCastException when invoke runs.
     */
    public ProfileUiUpdate(Dialog dialog, Object firstView, Object secondView, Object thirdView, int caseDiscriminator) {
        this.caseDiscriminator = caseDiscriminator;
        this.dialog = dialog;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the followers case; any other number, negative ones included, takes the
        // profile path.
        switch (this.caseDiscriminator) {
            case 0:
            {
                // Case 0 expects the slots in the order deleteIcon, acceptIcon, progressBar.
                UserListDialog dialog = (UserListDialog) this.dialog;
                MaterialIconView deleteIcon = (MaterialIconView) firstView;
                MaterialIconView acceptIcon = (MaterialIconView) secondView;
                ProgressBar progressBar = (ProgressBar) thirdView;

                ViewGroup viewGroup = dialog.content;
                // A null content means the property was never assigned; the Kotlin helper then
                // throws UninitializedPropertyAccessException naming it, so the throw null line is
                // never reached.
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                TransitionSet transition = new AutoTransition();
                transition.setDuration(150L);
                // beginDelayedTransition must run before the visibility changes so that the 150 ms
                // AutoTransition animates them inside content.
                TransitionManager.beginDelayedTransition(viewGroup, transition);


                // Let the user try again
                deleteIcon.setEnabled(true);
                acceptIcon.setEnabled(true);

                // Swaps the progress bar back for the two action icons.
                progressBar.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
                acceptIcon.setVisibility(View.VISIBLE);

                Context context = dialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Loads the utilities' shared calendar; the value itself is unused
                Calendar calendar = DateTimeUtilsKt.calendar;
                // A short toast, unlike the long one ErrorDialogAction shows, and the dialog is
                // not dismissed here, so the icons can be used again.
                Toast.makeText(context, R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();

                return Unit.INSTANCE;
            }

            default:
            {
                // this.dialog must be a ProfileDialog here, and the slots must be a
                // SimpleDateFormat, a Date and a ProfileDetailData.
                ProfileDialog dialog = (ProfileDialog) this.dialog;
                // The cast is to SimpleDateFormat, so another DateFormat subclass would fail here
                // even though only format is called.
                DateFormat formatter = (SimpleDateFormat) firstView;
                // The Date is used once, for the subtitle, and nowhere else.
                Date date = (Date) secondView;
                ProfileDetailData profileDetailData = (ProfileDetailData) thirdView;


                ViewGroup viewGroup = dialog.content;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }


                TransitionSet transition = new AutoTransition();
                // 175 ms, a little longer than case 0, and set before every visibility change
                // below so they all animate as one scene.
                transition.setDuration(175L);
                TransitionManager.beginDelayedTransition(viewGroup, transition);


                // binding is read again before each use and checked each time; null means it was
                // never assigned and throws UninitializedPropertyAccessException.
                ResultsViewHolder resultsViewHolder3 = dialog.binding;
                if (resultsViewHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the loading bar held in panelTwo, then reveals the separator, subtitle,
                // summary, description and title.
                ProgressBar progressPanelTwo = (ProgressBar) resultsViewHolder3.panelTwo;
                progressPanelTwo.setVisibility(View.GONE);
                ResultsViewHolder resultsViewHolder4 = dialog.binding;
                if (resultsViewHolder4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton materialButtonSeparator = (MaterialButton) resultsViewHolder4.separator;
                materialButtonSeparator.setVisibility(View.VISIBLE);

                ResultsViewHolder resultsViewHolder5 = dialog.binding;
                if (resultsViewHolder5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // These views become visible while the transition is pending, so AutoTransition
                // fades them in rather than showing them at once.
                resultsViewHolder5.subtitle.setVisibility(View.VISIBLE);

                ResultsViewHolder resultsViewHolder6 = dialog.binding;
                if (resultsViewHolder6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultsViewHolder6.summary.setVisibility(View.VISIBLE);

                ResultsViewHolder resultsViewHolder7 = dialog.binding;
                if (resultsViewHolder7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultsViewHolder7.description.setVisibility(View.VISIBLE);

                ResultsViewHolder resultsViewHolder8 = dialog.binding;
                if (resultsViewHolder8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultsViewHolder8.title.setVisibility(View.VISIBLE);

                ResultsViewHolder resultsViewHolder9 = dialog.binding;
                if (resultsViewHolder9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // panelFour is dimmed to 30% opacity, not hidden.
                resultsViewHolder9.panelFour.setAlpha(0.3f);

                ResultsViewHolder resultsViewHolder10 = dialog.binding;
                if (resultsViewHolder10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Joins the localized label, one space and formatter.format(date); the date
                // pattern is whatever formatter the caller passed.
                resultsViewHolder10.subtitle.setText(dialog.getContext().getString(R.string.member_since_show) + " " + formatter.format(date));

                ResultsViewHolder resultsViewHolder11 = dialog.binding;
                if (resultsViewHolder11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Values are appended as getData() returns them; with 120 points the summary reads
                // the label, a space, then 120.
                resultsViewHolder11.summary.setText(dialog.getContext().getString(R.string.points_show) + " " + profileDetailData.getData().getPoints());

                ResultsViewHolder resultsViewHolder12 = dialog.binding;
                if (resultsViewHolder12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultsViewHolder12.description.setText(dialog.getContext().getString(R.string.posts_created_show) + " " + profileDetailData.getData().getPostsCount());
                String captionText = profileDetailData.getData().getUserName();


                // The user name is stored on the dialog as captionText as well as shown, and the
                // letter tile below reads it back from the dialog.
                dialog.captionText = captionText;
                ResultsViewHolder resultsViewHolder13 = dialog.binding;
                if (resultsViewHolder13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resultsViewHolder13.caption.setText(captionText);
                // The builder's buildRound draws the given text on a filled circle.
                TextDrawable.IShapeBuilder letterTileProvider = TextDrawable.builder();
                // Letter tile from the first character of the user name
                String userName = String.valueOf(StringsKt.first(dialog.captionText));
                Context context = dialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The round tile uses the theme's colorAccent and is kept as loadingCircleTile, so
                // it can also serve as the avatar placeholder below.
                TextDrawable loadingCircleTile = letterTileProvider.buildRound(userName, DateTimeUtilsKt.resolveThemeAttribute(context, R.attr.colorAccent));
                ResultsViewHolder resultsViewHolder15 = dialog.binding;
                if (resultsViewHolder15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) resultsViewHolder15.panelThree).setImageDrawable(loadingCircleTile);



                    // Only a user with a badge gets the gold DONATED icon in panelOne, made
                    // visible with click action 4; without a badge, panelOne is left as it was.
                    if (profileDetailData.getData().hasBadge()) {
                        ResultsViewHolder resultsViewHolder17 = dialog.binding;
                        if (resultsViewHolder17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // panelOne is cast to ImageButton but held as ImageView, which ImageButton
                        // extends, so setImageDrawable applies.
                        ImageView materialButtonPanelOne = (ImageButton) resultsViewHolder17.panelOne;

                        Context context2= dialog.getContext();
                        IconBuilder builder = new IconBuilder(context2);
                        // Icon type, color and size are all set on the builder before build(), so
                        // the drawable carries all three.
                        builder.icon = IconType.DONATED;
                        builder.setColor(dialog.getContext().getResources().getColor(R.color.metallic_gold));
                        builder.setSize(20);
                        Drawable descriptionImageDrawable = builder.build();

                        materialButtonPanelOne.setImageDrawable(descriptionImageDrawable);

                        ResultsViewHolder resultsViewHolder19 = dialog.binding;
                        if (resultsViewHolder19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageButton) resultsViewHolder19.panelOne).setVisibility(View.VISIBLE);
                        ResultsViewHolder resultsViewHolder20 = dialog.binding;
                        if (resultsViewHolder20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageButton) resultsViewHolder20.panelOne).setOnClickListener(new ProfileClickListener(dialog, 4));
                    }
                    // getPostsCount is a string; parseInt throws NumberFormatException on an empty
                    // or non-numeric value, which stops the rest of the binding.
                    int it = Integer.parseInt(profileDetailData.getData().getPostsCount());
                    // The hint button shows only for a positive count; a count of 0 or below hides
                    // it.
                    if (it > 0) {
                        ResultsViewHolder resultsViewHolder21 = dialog.binding;
                        if (resultsViewHolder21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder21.hint).setVisibility(View.VISIBLE);
                    } else {
                        ResultsViewHolder resultsViewHolder22 = dialog.binding;
                        if (resultsViewHolder22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder22.hint).setVisibility(View.GONE);
                    }

                    String url = profileDetailData.getData().getUrl();
                    // A null or empty URL hides both note and footer. Any other value shows them
                    // and gives footer a white open-in-browser icon of size 18.
                    if (url == null || url.length() == 0) {
                        ResultsViewHolder resultsViewHolder23 = dialog.binding;
                        if (resultsViewHolder23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder23.note).setVisibility(View.GONE);
                        ResultsViewHolder resultsViewHolder24 = dialog.binding;
                        if (resultsViewHolder24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder24.footer).setVisibility(View.GONE);
                    } else {
                        ResultsViewHolder resultsViewHolder25 = dialog.binding;
                        if (resultsViewHolder25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder25.note).setVisibility(View.VISIBLE);
                        ResultsViewHolder resultsViewHolder26 = dialog.binding;
                        if (resultsViewHolder26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder26.footer).setVisibility(View.VISIBLE);
                        ResultsViewHolder materialButton3 = dialog.binding;
                        if (materialButton3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        IconBuilder builder2 = new IconBuilder(dialog.getContext());
                        builder2.icon = IconType.OPEN_IN_BROWSER;
                        builder2.setSize(18);
                        // White
                        builder2.setColor(-1);
                        ((MaterialButton) materialButton3.footer).setIcon(builder2.build());
                        ResultsViewHolder resultsViewHolder27 = dialog.binding;
                        if (resultsViewHolder27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder27.note).setOnClickListener(new ForumClickListener(profileDetailData, dialog, 0));
                        ResultsViewHolder resultsViewHolder28 = dialog.binding;
                        if (resultsViewHolder28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialButton) resultsViewHolder28.footer).setOnClickListener(new ForumClickListener(profileDetailData, dialog, 1));
                    }

                    String avatarPath = profileDetailData.getData().getAvatarPath();
                    // The avatar loads only for a non-null, non-empty path; otherwise the letter
                    // tile stays in panelThree.
                    if (avatarPath != null) {
                        boolean isEmpty = avatarPath.length() == 0;
                        if (!isEmpty) {
                            Context context2 = dialog.getContext();
                            // Glide's own precondition: a null context throws NullPointerException
                            // with this message before any load starts.
                            Preconditions.checkNotNull(context2 ,  "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                            RequestManager with = Glide.with(context2);
                            // The URL is ApiClient.cdnUrl followed directly by the path, with no
                            // separator added; with a cdnUrl ending in / and the path
                            // avatars/1.png, the two join as they are.
                            String str = ApiClient.cdnUrl + profileDetailData.getData().getAvatarPath();


                            // The letter tile is the placeholder, crossFade animates the swap once
                            // the image arrives, and CircleCrop makes the image round like the
                            // tile.
                            RequestBuilder<Drawable> m = with.asDrawable().load(str).placeholder(loadingCircleTile);
                            DrawableTransitionOptions defaultsFix = new DrawableTransitionOptions();
                            defaultsFix.crossFade();
                            RequestBuilder<Drawable> bindViewTarget = m.transition(defaultsFix);
                            RequestBuilder<Drawable> photosTask_RequestBuilder = bindViewTarget.transform(new CircleCrop());

                            ResultsViewHolder resultsViewHolder29 = dialog.binding;
                            if (resultsViewHolder29 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // into starts the load and replaces the tile in panelThree; until the
                            // download finishes, the placeholder (the same tile) stays visible.
                            photosTask_RequestBuilder.into((ImageView) resultsViewHolder29.panelThree);
                        }
                    }


                    // profileId is set after the views are filled and before the listeners below
                    // are attached.
                    dialog.profileId = profileDetailData.getData().getId();


                    ResultsViewHolder resultsViewHolder30 = dialog.binding;
                    if (resultsViewHolder30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) resultsViewHolder30.hint).setOnClickListener(new ProfileClickListener(dialog, 5));

                    ResultsViewHolder resultsViewHolder31 = dialog.binding;
                    if (resultsViewHolder31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) resultsViewHolder31.divider).setOnClickListener(new ProfileClickListener(dialog, 6));

                    ResultsViewHolder resultsViewHolder32 = dialog.binding;
                    if (resultsViewHolder32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) resultsViewHolder32.button).setOnClickListener(new ProfileClickListener(dialog, 0));

                    // The two dialog hooks run last, after every view and listener is set:
                    // onProfileDataBound first, then onProfileViewsShown.
                    dialog.onProfileDataBound();
                    dialog.onProfileViewsShown();
                    return Unit.INSTANCE;
                }

            }
        }
    }
