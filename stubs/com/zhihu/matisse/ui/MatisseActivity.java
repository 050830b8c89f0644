// Stand-in for the vendored, modified Matisse picker activity (com.zhihu.matisse, not served here): the
// app's own picker layout (activity_matisse with fragment_media_selection and media_grid_item cells, through
// their bindings) showing the device's images from MediaStore. The albums are read, the last album is
// restored through the app's kind-26 step (SequentialExecutorWorker: prefs "image_picker"/"key_bucket_id"),
// and the album's images are loaded through the app's loader callbacks (ZipProcessor onCreateLoader /
// onLoadFinished / onLoaderReset -> AlbumMediaCallbacks). Up to "extra_max_selectable" images can be
// checked; a pick over the limit is refused with a toast, as Matisse does. "Apply" returns the checked
// uris as the ArrayList<Uri> extra "extra_result_selection". Members the merged dispatcher reads: k0 (the
// picker preferences), Y (album selection), b0 (albums spinner), j0 (album chosen).
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;
import com.zhihu.matisse.databinding.ActivityMatisseBinding;
import com.zhihu.matisse.databinding.FragmentMediaSelectionBinding;
import com.zhihu.matisse.databinding.MediaGridContentBinding;
import com.zhihu.matisse.databinding.MediaGridItemBinding;
import com.zhihu.matisse.internal.ui.widget.CheckView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.dispatch4.SequentialExecutorWorker;
import app.util.ZipProcessor;
import media.AlbumMediaCallbacks;

public class MatisseActivity extends androidx.appcompat.app.AppCompatActivity implements AlbumMediaCallbacks {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    private static final int MEDIA_LOADER_ID = 2;

    public android.content.SharedPreferences k0;
    public com.google.android.gms.internal.ads.Rn Y = new com.google.android.gms.internal.ads.Rn();
    public com.google.android.gms.internal.ads.kd b0;

    /** The images of the chosen album, newest first. */
    protected final List<Uri> images = new ArrayList<>();
    protected final LinkedHashSet<Uri> selected = new LinkedHashSet<>();
    protected int maxSelectable = 1;
    protected ActivityMatisseBinding binding;
    protected RecyclerView grid;
    protected TextView applyButton;
    private final ImageAdapter adapter = new ImageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        binding = ActivityMatisseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FragmentMediaSelectionBinding selection = FragmentMediaSelectionBinding.inflate(getLayoutInflater());
        binding.footerContainer.addView(selection.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid = selection.getRoot().findViewById(R.id.recyclerview);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);

        applyButton = binding.getRoot().findViewById(R.id.button_apply);
        applyButton.setOnClickListener(v -> deliver());
        binding.getRoot().findViewById(R.id.button_preview).setVisibility(View.GONE);
        updateApply();

        b0 = new com.google.android.gms.internal.ads.kd(0);
        b0.i = new ListPopupWindow(this);
        Cursor albums = loadAlbums();
        // as Matisse's onAlbumLoad: the album to show is chosen once the albums are in
        new Handler(Looper.getMainLooper()).post(new SequentialExecutorWorker(26, this, albums));
    }

    /** The albums of the device's images: "all" first, then one row per bucket. */
    protected Cursor loadAlbums() {
        MatrixCursor albums = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "count"});
        albums.addRow(new Object[]{"-1", "All", 0});
        LinkedHashSet<String> buckets = new LinkedHashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"bucket_id", "bucket_display_name"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(0);
                if (bucket != null && buckets.add(bucket)) albums.addRow(new Object[]{bucket, cursor.getString(1), 0});
            }
        } catch (RuntimeException e) {
            // no readable media store: only "all", which stays empty
        }
        return albums;
    }

    /** The album chosen (from the stored one, or "all"): its images are loaded through the loader callbacks. */
    public void j0(album.AlbumEntry album) {
        mediaselect.Album chosen = new mediaselect.Album();
        if (album != null && album.id != null) chosen.id = album.id;
        Bundle args = new Bundle();
        args.putParcelable("args_album", chosen);
        args.putBoolean("args_enable_capture", false);
        final ZipProcessor collection = new ZipProcessor(0, new WeakReference<Context>(this), null, this);
        LoaderManager.getInstance(this).restartLoader(MEDIA_LOADER_ID, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
                return collection.onCreateLoader(bundle);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                collection.onLoadFinished(data);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
                collection.onLoaderReset();
            }
        });
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        images.clear();
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            do {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn)));
            } while (cursor.moveToNext());
        }
        binding.topContainer.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumMediaReset() {
        images.clear();
        adapter.notifyDataSetChanged();
    }

    /** Checks or unchecks an image; a pick over the limit is refused. */
    protected void toggle(int position) {
        Uri uri = images.get(position);
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= maxSelectable) {
            Toast.makeText(this, getString(R.string.picker_error_over_count, maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        applyButton.setText(getString(R.string.picker_button_apply, selected.size(), maxSelectable));
        applyButton.setEnabled(!selected.isEmpty());
    }

    /** Returns the checked images to the caller and closes. */
    protected void deliver() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(selected));
        setResult(RESULT_OK, result);
        finish();
    }

    private final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaGridItemBinding cell = MediaGridItemBinding.inflate(getLayoutInflater());
            MediaGridContentBinding.bind(cell.getRoot());
            cell.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Uri uri = images.get(position);
            ImageView thumbnail = holder.itemView.findViewById(R.id.media_thumbnail);
            com.bumptech.glide.Glide.with(thumbnail).load(uri).centerCrop().into(thumbnail);
            CheckView check = holder.itemView.findViewById(R.id.check_view);
            check.setChecked(selected.contains(uri));
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION) toggle(at);
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
