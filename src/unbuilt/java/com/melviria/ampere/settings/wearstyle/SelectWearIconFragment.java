/*
 * Lists icon styles as a vertical list of cards, mapping each row through
 * WearStylePreviews.ICON_INDEX to an icon style index, with three preview images per card rendered
 * on AsyncTask threads. The stored wear secondary index marks the selected row. A tap stores the
 * mapped index as that preference, redraws the old and new rows and reports style type 2 to the
 * hosting activity, which must implement OnWearStyleChanged. Each preview ImageView holds a
 * placeholder drawable that weakly references its render task, and tasks are matched by a key
 * hashed from all three render arguments, so a rebind with different arguments cancels the stale
 * render. Changes of other style types make the adapter reread preferences and rebind.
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
import java.util.Arrays;

import unnamed.BaseWearStyleFragment;
import unnamed.OnWearStyleChanged;
import unnamed.Preferences;
import unnamed.ThemeColors;
import unnamed.WearStylePreviews;

public class SelectWearIconFragment extends BaseWearStyleFragment implements OnWearStyleChanged {

    @Nullable
    private OnWearStyleChanged listener = null;
    /**
     * Set in onViewCreated and null before that, hence the check in onStyleTypeChanged.
     */
    @Nullable private IconAdapter adapter;

    /**
     * Type code of this list, reported by the adapter on a pick and used to ignore this list's own
     * changes.
     */
    public int getStyleType() {
        return 2;
    }

    @Override
    public void onStyleSelected(int which) {
        if (listener!=null) {
            listener.onStyleSelected(which);
        }
    }

    @Override
    public void onStyleTypeChanged(int type) {
        // This list has already redrawn its own change, so only other types cause a reload.
        if (type == getStyleType()) {
            return;
        }
        if (adapter != null) {
            // Rereads both indices, including the primary one that every preview is rendered with,
            // then rebinds all rows.
            adapter.refresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A host without the callback fails here; with no activity yet, the listener stays
            // null.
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
        // Cleared so that forwarded picks are dropped once the fragment is detached.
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

        // Decoded once and shared as the placeholder of every preview.
        @SuppressWarnings("ConstantConditions")
        Bitmap previewBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_wear_dark);

        adapter = new IconAdapter(context, previewBitmap, this);
        recyclerView.setAdapter(adapter);

        // The stored secondary index is passed directly as the list position to scroll to the top.
        int iconStyleIndex = Preferences.getWearSecondaryIndex(context);
        layoutManager.scrollToPositionWithOffset(iconStyleIndex, 0);
    }

    // items

    private interface IconStyleListener {
        void onStyleSelected(int position);
    }

    private static class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView previewOne, previewTwo, previewThree;
        private TextView title, selectedMark;
        /**
         * Set to the adapter, so a tap reaches IconAdapter.onStyleSelected.
         */
        @Nullable private IconStyleListener listener = null;

        IconViewHolder(@NonNull View view, @Nullable IconStyleListener listener) {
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
            if (listener==null) {
                return;
            }
            int position = this.getAdapterPosition();
            // A holder whose row is not currently laid out in the adapter reports NO_POSITION; it
            // is ignored so that ICON_INDEX is never read at -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onStyleSelected(position);
        }
    }

    /**
     * One card per entry of ICON_STYLES, with each position mapped through ICON_INDEX, so
     * ICON_INDEX needs at least that many entries. sizeIndex (primary preference) and iconIndex
     * (secondary preference) are set by loadPrefs. selectedPosition is the row last seen as
     * selected and is used to redraw it when the selection moves.
     */
    private static class IconAdapter
            extends RecyclerView.Adapter<IconViewHolder>
            implements IconStyleListener {

        @NonNull private final Context context;
        @NonNull private final OnWearStyleChanged listener;
        private final int primaryTextColor, secondaryTextColor, cardColor;
        private int selectedPosition;
        private int sizeIndex;
        private int iconIndex;
        @NonNull private final Bitmap previewBitmap;

        public IconAdapter(@NonNull Context context, @NonNull Bitmap previewBitmap, @NonNull OnWearStyleChanged listener) {
            // Stays -1 until a row matching the stored icon index is bound or a row is tapped.
            this.selectedPosition = -1;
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
         * Only rereads preferences; the caller must notify the adapter before anything is redrawn.
         */
        void refresh() {
            loadPrefs();
        }

        private void loadPrefs() {
            // load current style values
            sizeIndex = Preferences.getWearPrimaryIndex(context);
            iconIndex = Preferences.getWearSecondaryIndex(context);
        }

        @Override
        public void onStyleSelected(int position) {
            // The list position is mapped to a style index before it is stored, and the field is
            // updated so the next bind marks the right row.
            int styleIndex = WearStylePreviews.ICON_INDEX[position];
            Preferences.setWearSecondaryIndex(context, styleIndex);
            this.iconIndex = styleIndex;

            // oldIdx is -1 if the selected row was never bound. Both rows are redrawn so the mark
            // moves.
            int oldIdx = this.selectedPosition;
            this.selectedPosition = position;

            this.notifyItemChanged(position);
            this.notifyItemChanged(oldIdx);

            if (listener!=null) {
                // Reports type 2 so the host knows the icon style changed.
                listener.onStyleSelected(2);
            }
        }

        //
        // RecyclerView.Adapter
        //

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            // This local shadows the field: it is the row's mapped style index, compared further
            // down with the stored one.
            final int iconIndex = WearStylePreviews.ICON_INDEX[position];
            // ICON_STYLES is indexed by the mapped style index, not by the position; entry 0 goes
            // to setText(int), so it must be a string resource id.
            final int[] iconStyle = WearStylePreviews.ICON_STYLES[iconIndex];

            // The cancel check in cancelPreviousTask compares a key built from all three
            // arguments.
            loadPreview(sizeIndex, iconIndex,
                    1,
                    holder.previewOne,
                    previewBitmap
            );
            // All three images share the primary index and the row's style index and differ only
            // in the last argument, 1, 2 or 3; each image runs its own task.
            loadPreview(sizeIndex, iconIndex,
                    2,
                    holder.previewTwo,
                    previewBitmap
            );
            loadPreview(sizeIndex, iconIndex,
                    3,
                    holder.previewThree,
                    previewBitmap
            );

            holder.title.setText(iconStyle[0]);

            // select style in the list
            if (iconIndex == this.iconIndex) {
                holder.title.setTextColor(primaryTextColor);
                holder.title.setTypeface(null, Typeface.BOLD);

                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.selectedMark.setTextColor(primaryTextColor);

                // Remembers where the selected style was last bound, so the next tap can redraw
                // that row. For example, if position 2 maps to the stored index, binding row 2
                // sets this to 2.
                selectedPosition = position;
            } else {
                // Resets every property set in the selected branch, since a recycled holder may
                // carry the selected row's look.
                holder.title.setTextColor(secondaryTextColor);
                holder.title.setTypeface(null, Typeface.NORMAL);

                holder.selectedMark.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return WearStylePreviews.ICON_STYLES.length;
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of card_wear_opts must be a CardView for the cast below.
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_wear_opts, parent, false);

            ((CardView)view).setCardBackgroundColor(cardColor);

            return new IconViewHolder(view, this);
        }
    }

    //
    // AsyncTasks
    //

    protected static class IconAsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the placeholder does not keep its task alive; a collected task reads as no
         * task.
         */
        private final WeakReference<IconLoadTask> taskRef;

        IconAsyncDrawable(
                Resources resources,
                Bitmap icon,
                IconLoadTask task) {
            super(resources, icon);
            this.taskRef = new WeakReference<>(task);
        }

        @Nullable
        IconLoadTask getTask() {
            return taskRef.get();
        }
    }

    /**
     * The AsyncTask that renders a style preview image in the background.
     */
    private static class IconLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        private final ImageView imageView;
        /**
         * Stays -1 until doInBackground stores the key, so a task still waiting in the queue
         * matches only a key of -1.
         */
        private int styleId = -1;

        IconLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        int getStyleId() {
            return styleId;
        }

        @Override
        @Nullable
        protected Bitmap doInBackground(Integer... params) {
            // Parameter order matches the execute call in startPreviewTask: primary index, guide
            // style, icon style.
            int sizeIndex = params[0];
            int guideStyleIndex = params[1];
            int iconStyleIndex = params[2];

            // A key built from all three indices serves as the task's style id for the duplicate check.
            styleId = styleKey(sizeIndex, guideStyleIndex, iconStyleIndex);
            return WearStylePreviews.renderPreview(
                    imageView.getContext(),
                    sizeIndex, guideStyleIndex, iconStyleIndex);
        }

        @Override
        protected void onPostExecute(@Nullable Bitmap bitmap) {
            if (isCancelled()) {
                return;
            }

            if (bitmap == null) {
                return;
            }

            // The bitmap is shown only if the task was not cancelled, a bitmap was rendered, and
            // the view's placeholder still points at this task, so a late result for a rebound
            // view is dropped.
            final IconLoadTask bitmapWorkerTask = getTask(imageView);
            if (bitmapWorkerTask == null) {
                return;
            }

            if (this != bitmapWorkerTask) {
                return;
            }

            // Replacing the placeholder removes the view's link to this task.
            imageView.setImageBitmap(bitmap);
        }
    }

    private static IconLoadTask getTask(ImageView imageView) {
        return findTask(imageView);
    }

    /**
     * Arrays.hashCode starts from 1 and folds each value in as result = 31 * result + value. For
     * (0, 0, 1) the steps give 31, then 961, then 29792. Different triples can hash alike, and in
     * that case they count as the same render.
     */
    private static int styleKey(int sizeIndex, int guideStyleIndex, int iconStyleIndex) {
        return Arrays.hashCode(new int[]{sizeIndex, guideStyleIndex, iconStyleIndex});
    }

    /**
     * Returns true if the current task has been cancelled or if there was no task in
     * progress on this image view.
     * Returns false if the task in progress renders the same style. The task is not
     * stopped in that case.
     */
    private static boolean cancelPreviousTask(int styleId, @Nullable ImageView imageView) {
        // Runs on the main thread while binding and compares the running task's key with the new
        // one.
        final IconLoadTask task = getTask(imageView);

        if (task != null) {
            int styleIdFromTask = task.getStyleId();

            // A key of 0, or any key different from the running task's, leads to cancel with
            // interruption and a new task; a queued task still holds -1 and differs from every key
            // but -1. For example, after refresh changes the primary index, every row's key
            // changes and old renders are cancelled on rebind.
            if ((styleIdFromTask==0) || (styleIdFromTask != styleId)) {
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
    private static IconLoadTask findTask(@Nullable ImageView imageView) {
        // Null for a null view, for a view without the placeholder (including one showing its
        // finished preview), or for a collected task.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof IconAsyncDrawable) {
                IconAsyncDrawable downloadedDrawable = (IconAsyncDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    private static void startPreviewTask(int sizeIndex, int guideStyleIndex, int iconStyleIndex, @NonNull ImageView imageView, @NonNull Bitmap baseBitmap) {
        // The key computed here is the one the task stores, so an identical render already running
        // on this view is left alone.
        if (cancelPreviousTask(styleKey(sizeIndex, guideStyleIndex, iconStyleIndex), imageView)) {
            Resources res = imageView.getContext().getResources();
            IconLoadTask task = new IconLoadTask(imageView);

            IconAsyncDrawable downloadedDrawable =
                    new IconAsyncDrawable(res, baseBitmap, task);
            // Installed before execute so that the ownership check in onPostExecute sees this
            // task, and a later rebind can find and cancel it.
            imageView.setImageDrawable(downloadedDrawable);

            //noinspection unchecked
            task.execute(sizeIndex, guideStyleIndex, iconStyleIndex);
        }
    }

    private static void loadPreview(int sizeIndex, int guideStyleIndex, int iconStyleIndex, ImageView imageView, @NonNull Bitmap baseBitmap) {
        // Single entry point used by the adapter; it forwards its arguments unchanged.
        startPreviewTask(sizeIndex, guideStyleIndex, iconStyleIndex, imageView, baseBitmap);
    }
}
