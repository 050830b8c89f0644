// Stand-in for the vendored, modified Matisse picker activity (com.zhihu.matisse, not served here): a
// grid of the device's images (MediaStore) to pick from, up to the "extra_max_selectable" count; the
// picked uris go back as the ArrayList<Uri> extra "extra_result_selection" (and their paths as
// "extra_result_selection_path"). Also the members the merged dispatcher reads (k0 = the picker
// preferences, Y = album selection, b0 = albums spinner, j0 = album chosen).
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    public android.content.SharedPreferences k0;
    public com.google.android.gms.internal.ads.Rn Y = new com.google.android.gms.internal.ads.Rn();
    public com.google.android.gms.internal.ads.kd b0;

    /** The images found, as (content uri, file path). */
    protected final List<Uri> images = new ArrayList<>();
    protected final List<String> paths = new ArrayList<>();
    protected final ArrayList<Uri> selected = new ArrayList<>();
    protected int maxSelectable = 1;
    protected Button doneButton;

    public void j0(album.AlbumEntry album) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setOnClickListener(v -> deliver());
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateDone();
        setContentView(root);
    }

    /** The images of external storage, newest first. */
    protected void loadImages() {
        images.clear();
        paths.clear();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)));
                paths.add(dataColumn >= 0 ? cursor.getString(dataColumn) : null);
            }
        } catch (RuntimeException e) {
            // No readable media store (no permission): the grid stays empty.
        }
    }

    protected void toggle(int position) {
        Uri uri = images.get(position);
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (maxSelectable == 1) {
            selected.clear();
            selected.add(uri);
        } else if (selected.size() < maxSelectable) {
            selected.add(uri);
        }
        updateDone();
    }

    private void updateDone() {
        if (doneButton != null) {
            doneButton.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + maxSelectable + ")");
            doneButton.setEnabled(!selected.isEmpty());
        }
    }

    /** Returns the picked images to the caller and closes. */
    protected void deliver() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (Uri uri : selected) {
            int index = images.indexOf(uri);
            selectedPaths.add(index >= 0 ? paths.get(index) : null);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(selected));
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
        setResult(RESULT_OK, result);
        finish();
    }

    private final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Uri uri = images.get(position);
            com.bumptech.glide.Glide.with(image).load(uri).centerCrop().into(image);
            image.setBackgroundColor(selected.contains(uri) ? Color.parseColor("#0A84FF") : Color.TRANSPARENT);
            image.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                toggle(at);
                notifyItemChanged(at);
                if (maxSelectable > 1) notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
