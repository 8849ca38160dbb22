/*
 * Lists every background style from WearStylePreviews.BG_STYLES as a vertical list of cards, each
 * with three preview images rendered on AsyncTask threads, and marks the style whose index is
 * stored as the wear primary index. A tap stores the tapped position as that index, redraws the
 * old and new rows and reports style type 1 to the hosting activity, which must implement
 * OnWearStyleChanged. Each preview ImageView holds a placeholder drawable that weakly references
 * its render task. This lets a rebind cancel a stale render, and lets a finished task check that
 * it still owns the view before showing its bitmap. When another style type changes, the adapter
 * rereads preferences and rebinds all rows.
 */
package com.melviria.ampere.settings.wearstyle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melviria.ampere.R;

import java.lang.ref.WeakReference;

import unnamed.BaseWearStyleFragment;
import unnamed.OnWearStyleChanged;
import unnamed.Preferences;
import unnamed.ThemeColors;
import unnamed.WearStylePreviews;

public class SelectWearBgFragment extends BaseWearStyleFragment implements OnWearStyleChanged {

    /**
     * The hosting activity, set in onAttach and cleared in onDetach; outside that window it is
     * null and forwarded selections are dropped.
     */
    @Nullable
    private OnWearStyleChanged listener = null;
    /**
     * Created in onViewCreated and null before that, which is why onStyleTypeChanged checks it.
     */
    @Nullable
    private BgAdapter adapter;

    /**
     * Type code of this list; the adapter reports the same 1 when a background is picked, and
     * onStyleTypeChanged uses it to skip this list's own changes.
     */
    public int getStyleType() {
        return 1;
    }

    @Override
    public void onStyleSelected(int which) {
        if (listener != null) {
            listener.onStyleSelected(which);
        }
    }

    @Override
    public void onStyleTypeChanged(int type) {
        // The adapter has already redrawn changes of this type itself, so only other types trigger
        // a full reload.
        if (type == getStyleType()) {
            return;
        }
        if (adapter != null) {
            // Rereads the secondary index that every preview here is rendered with, then rebinds
            // all rows so the previews and the mark follow the new preferences.
            adapter.refresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A host that lacks the callback fails here rather than on the first tap; if there is
            // no activity yet, listener stays null.
            if (activity instanceof OnWearStyleChanged) {
                listener = (OnWearStyleChanged) activity;
            } else {
                throw new ClassCastException(
                        activity.toString() + " must implement OnWearStyleChanged");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wear_settings_styles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = view.getContext();

        RecyclerView recyclerView = view.findViewById(R.id.styles_list);

        // The overlay colour follows the dark or light theme preference.
        int backgroundColor = Preferences.isDarkTheme(context)
                ? ContextCompat.getColor(context, R.color.overlayBackgroundDark)
                : ContextCompat.getColor(context, R.color.overlayBackgroundLight);
        recyclerView.setBackgroundColor(backgroundColor);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        Resources resources = getResources();

        // Decoded once and shared by every card as the placeholder shown until its preview has
        // been rendered.
        @SuppressWarnings("ConstantConditions")
        Bitmap previewBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_wear_dark);
        // The fragment passes itself as listener, so a pick flows from adapter to fragment to
        // activity.
        adapter = new BgAdapter(context, previewBitmap, this);
        recyclerView.setAdapter(adapter);

        int wearStylePrimary = Preferences.getWearPrimaryIndex(context);
        // List positions equal background style indices, so the stored primary index is scrolled
        // to the top.
        layoutManager.scrollToPositionWithOffset(wearStylePrimary, 0);
    }

    // items

    private interface BgStyleListener {
        /**
         * Links a tapped holder to the adapter, passing the holder's adapter position.
         */
        void onStyleSelected(int position);
    }

    /**
     * Looks up the card's three preview images, title and selection mark once, and makes the whole
     * card clickable.
     */
    private static class BgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView previewOne, previewTwo, previewThree;
        private TextView title, selectedMark;
        @Nullable
        private BgStyleListener listener = null;

        BgViewHolder(@NonNull View view, @Nullable BgStyleListener listener) {
            super(view);

            previewOne = view.findViewById(R.id.card_wear_opts_preview_icon);
            previewTwo = view.findViewById(R.id.card_wear_opts_preview_guide_top);
            previewThree = view.findViewById(R.id.card_wear_opts_preview_guide_bottom);

            title = view.findViewById(R.id.card_wear_opts_title);
            selectedMark = view.findViewById(R.id.card_wear_opts_current);

            this.listener = listener;

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            // The adapter position is passed on as is, and the adapter takes it as the background
            // style index.
            listener.onStyleSelected(this.getAdapterPosition());
        }
    }

    /**
     * One card per entry of BG_STYLES, in array order. selectedIndex is the highlighted row, and
     * sizeIndex, read from the secondary preference, is passed into every preview render. Both are
     * set by loadPrefs and change only through onStyleSelected or refresh.
     */
    private static class BgAdapter
            extends RecyclerView.Adapter<BgViewHolder>
            implements BgStyleListener {

        @NonNull
        private final Context context;
        @NonNull
        private final OnWearStyleChanged listener;
        /**
         * Resolved once in the constructor from the current theme and reused on every bind.
         */
        private final int primaryTextColor, secondaryTextColor, cardColor;
        private int selectedIndex;
        private int sizeIndex;
        @NonNull
        private final Bitmap previewBitmap;

        public BgAdapter(@NonNull Context context,
                         @NonNull Bitmap previewBitmap,
                         @NonNull OnWearStyleChanged listener) {
            this.context = context;
            this.previewBitmap = previewBitmap;
            this.listener = listener;

            loadPrefs();

            primaryTextColor = ThemeColors.getThemeColor(context, android.R.attr.textColorPrimary);
            secondaryTextColor = ThemeColors.getThemeColor(context, android.R.attr.textColorSecondary);

            if (Preferences.isDarkTheme(context)) {
                cardColor = ContextCompat.getColor(context, R.color.card_bg_dark);
            } else {
                cardColor = ContextCompat.getColor(context, R.color.card_bg_light);
            }
        }

        /**
         * Only rereads preferences; the caller must notify the adapter before any rows are
         * redrawn.
         */
        void refresh() {
            loadPrefs();
        }

        private void loadPrefs() {
            // load current style values
            selectedIndex = Preferences.getWearPrimaryIndex(context);
            sizeIndex = Preferences.getWearSecondaryIndex(context);
        }

        @Override
        public void onStyleSelected(int position) {
            Preferences.setWearPrimaryIndex(context, position);

            // The new and the previous row are both redrawn so the mark moves; tapping the already
            // selected row notifies that same row twice.
            int oldIdx = this.selectedIndex;
            this.selectedIndex = position;

            this.notifyItemChanged(position);
            this.notifyItemChanged(oldIdx);

            if (listener != null) {
                // Reports type 1 so the host knows the background style changed.
                listener.onStyleSelected(1);
            }
        }

        //
        // RecyclerView.Adapter
        //

        @Override
        public void onBindViewHolder(@NonNull BgViewHolder holder, int position) {
            // Entry 0 of each style is passed to setText(int), so it must be a string resource id.
            final int[] bgStyle = WearStylePreviews.BG_STYLES[position];

            // The three images of one card share the style and the secondary index and differ only
            // in the last argument, 1, 2 or 3. The render task reads these as style, guide style
            // and icon style, and each image runs its own task.
            loadPreview(position, sizeIndex,
                    1,
                    holder.previewOne,
                    previewBitmap
            );
            loadPreview(position, sizeIndex,
                    2,
                    holder.previewTwo,
                    previewBitmap
            );
            loadPreview(position, sizeIndex,
                    3,
                    holder.previewThree,
                    previewBitmap
            );

            holder.title.setText(bgStyle[0]);

            // select style in the list
            if (position == selectedIndex) {
                // Selected row: primary colour, bold title and a visible mark.
                holder.title.setTextColor(primaryTextColor);
                holder.title.setTypeface(null, Typeface.BOLD);

                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.selectedMark.setTextColor(primaryTextColor);
            } else {
                // Every property set in the selected branch is reset here, because a recycled
                // holder may still carry the bold title and visible mark of the selected row.
                holder.title.setTextColor(secondaryTextColor);
                holder.title.setTypeface(null, Typeface.NORMAL);

                holder.selectedMark.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The count is fixed by the size of BG_STYLES.
            return WearStylePreviews.BG_STYLES.length;
        }

        @NonNull
        @Override
        public BgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of card_wear_opts is cast to CardView below, so that layout must keep a
            // CardView at its root.
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_wear_opts, parent, false);

            ((CardView) view).setCardBackgroundColor(cardColor);
            // The adapter itself is the click listener for every holder.
            return new BgViewHolder(view, this);
        }
    }

    //
    // AsyncTasks
    //

    protected static class BgAsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the placeholder does not keep a task alive; once the task has been collected,
         * getTask returns null and findTask treats the view as having no task.
         */
        private final WeakReference<BgLoadTask> taskRef;

        BgAsyncDrawable(
                @NonNull Resources resources,
                @NonNull Bitmap icon,
                @NonNull BgLoadTask task) {
            super(resources, icon);
            this.taskRef = new WeakReference<>(task);
        }

        @Nullable
        BgLoadTask getTask() {
            return taskRef.get();
        }
    }

    /**
     * The AsyncTask that renders a style preview image in the background.
     */
    private static class BgLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        @NonNull
        private final ImageView imageView;
        /**
         * Stays -1 until doInBackground runs. A task still waiting in the queue therefore compares
         * as -1 and is replaced by any new bind, since positions start at 0.
         */
        private int styleId = -1;

        BgLoadTask(@NonNull ImageView imageView) {
            this.imageView = imageView;
        }

        int getStyleId() {
            return styleId;
        }

        @Override
        @Nullable
        protected Bitmap doInBackground(Integer... params) {
            // Parameter order is style, guide style, icon style, matching the execute call in
            // startPreviewTask.
            styleId = params[0];
            int guideStyleIndex = params[1];
            int iconStyleIndex = params[2];

            return WearStylePreviews.renderPreview(
                    imageView.getContext(),
                    styleId, guideStyleIndex, iconStyleIndex);
        }

        @Override
        protected void onPostExecute(@Nullable Bitmap bitmap) {
            // The bitmap is shown only if the task was not cancelled, rendering produced a bitmap,
            // and the view's placeholder still points at this task. A view rebound to another
            // style holds a newer placeholder, so a late result is dropped.
            if (isCancelled()) {
                return;
            }

            if (bitmap == null) {
                return;
            }

            final BgLoadTask bitmapWorkerTask = getTask(imageView);
            if (bitmapWorkerTask == null) {
                return;
            }

            if (this != bitmapWorkerTask) {
                return;
            }

            // Replacing the placeholder also removes the view's link to this task, so later
            // lookups on this view find no task.
            imageView.setImageBitmap(bitmap);
        }
    }

    private static BgLoadTask getTask(ImageView imageView) {
        return findTask(imageView);
    }

    /**
     * Returns true if the current task has been cancelled or if there was no task in
     * progress on this image view.
     * Returns false if the task in progress renders the same style. The task is not
     * stopped in that case.
     */
    private static boolean cancelPreviousTask(int styleId, @Nullable ImageView imageView) {
        // Runs on the main thread during binding and compares the running task's style id with the
        // new one.
        final BgLoadTask task = getTask(imageView);

        if (task != null) {
            int styleIdFromTask = task.getStyleId();

            // A task for a different position, or one still at -1, is cancelled with interruption.
            // For example, a view rebound from position 3 to 5 cancels the task for 3 and returns
            // true, while rebinding it to 5 while that task runs returns false and keeps it. Only
            // the style id is compared, so a running task is kept even if the other two arguments
            // differ.
            if ((styleIdFromTask == 0) || (styleIdFromTask != styleId)) {
                task.cancel(true);
            } else {
                // The same style is already being rendered.
                return false;
            }
        }
        return true;
    }

    /**
     * @return the preview task associated with a View
     */
    @Nullable
    private static BgLoadTask findTask(@Nullable ImageView imageView) {
        // Null comes back for a null view, for a view without the placeholder (including one
        // already showing its finished preview), or for a collected task.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BgAsyncDrawable) {
                BgAsyncDrawable downloadedDrawable = (BgAsyncDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    private static void startPreviewTask(int styleId, int guideStyleIndex, int iconStyleIndex, @NonNull ImageView imageView, @NonNull Bitmap baseBitmap) {
        // Nothing starts when a render with the same style id is already running for this view.
        if (cancelPreviousTask(styleId, imageView)) {
            Resources res = imageView.getContext().getResources();
            BgLoadTask task = new BgLoadTask(imageView);

            BgAsyncDrawable downloadedDrawable =
                    new BgAsyncDrawable(res, baseBitmap, task);
            // The placeholder is installed before the task starts. This way findTask already
            // returns this task when onPostExecute checks ownership, and a rebind arriving in
            // between can cancel it.
            imageView.setImageDrawable(downloadedDrawable);

            //noinspection unchecked
            task.execute(styleId, guideStyleIndex, iconStyleIndex);
        }
    }

    private static void loadPreview(int styleId, int guideStyleIndex, int iconStyleIndex, ImageView imageView, @NonNull Bitmap baseBitmap) {
        // Single entry point used by the adapter; it forwards its arguments unchanged.
        startPreviewTask(styleId, guideStyleIndex, iconStyleIndex, imageView, baseBitmap);
    }
}
