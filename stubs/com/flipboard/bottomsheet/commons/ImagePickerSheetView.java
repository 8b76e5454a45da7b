// Replaces com.flipboard.bottomsheet.commons.ImagePickerSheetView of Flipboard BottomSheet (not served): a
// sheet with a title over a grid of tiles: a camera tile and a gallery-picker tile (each when asked for),
// then the device's latest images (from MediaStore, at most maxItems; file URIs where the path is known). The
// ImageProvider loads each image tile's picture; a tap on a tile goes to the OnTileSelectedListener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bottom-sheet picker from Builder settings, which create() hands to the private
 * constructor once. The constructor fills mTiles in a fixed order: the camera tile, the picker
 * tile, then up to maxItems of the newest MediaStore images. It then shows them in a three-column
 * grid whose square tiles are a third of the screen width. The grid is as tall as its rows need
 * but no more than half the screen, so 5 tiles on a 1080 px wide screen make 2 rows of 360 px.
 * TileAdapter and the click listener read the same mTiles by position, so a tap hands the listener
 * the tile that was drawn there.
 */
public class ImagePickerSheetView extends LinearLayout {

    private static final int COLUMNS = 3;

    private final List<ImagePickerTile> mTiles = new ArrayList<>();
    private final ImageProvider mImageProvider;
    private final OnTileSelectedListener mOnTileSelectedListener;
    private final int mTileSize;

    private ImagePickerSheetView(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        mImageProvider = builder.imageProvider;
        mOnTileSelectedListener = builder.onTileSelectedListener;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mTileSize = Math.max(1, screenWidth / COLUMNS);
        int pad = dp(context, 16);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(pad, pad, pad, pad);
        if (builder.titleRes != 0) {
            title.setText(builder.titleRes);
        } else {
            title.setVisibility(GONE);
        }
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (builder.showCameraOption) {
            mTiles.add(new ImagePickerTile(ImagePickerTile.CAMERA, null));
        }
        if (builder.showPickerOption) {
            mTiles.add(new ImagePickerTile(ImagePickerTile.PICKER, null));
        }
        for (Uri uri : queryLatestImages(context, builder.maxItems)) {
            mTiles.add(new ImagePickerTile(ImagePickerTile.IMAGE, uri));
        }

        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new TileAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnTileSelectedListener != null) {
                mOnTileSelectedListener.onTileSelected(mTiles.get(position));
            }
        });
        int rows = (mTiles.size() + COLUMNS - 1) / COLUMNS;
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, Math.min(maxHeight, rows * mTileSize)));
    }

    private static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static List<Uri> queryLatestImages(Context context, int maxItems) {
        List<Uri> uris = new ArrayList<>();
        if (maxItems <= 0) {
            return uris;
        }
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return uris;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext() && uris.size() < maxItems) {
                // The callers read the tile's picture as a file (new File(uri.getPath())), so a tile
                // names its file when the media store knows the path.
                String path = cursor.getString(dataColumn);
                uris.add(path != null && !path.isEmpty() ? Uri.fromFile(new File(path))
                        : Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(idColumn))));
            }
        } catch (RuntimeException e) {
            // No readable media store (no permission): only the camera and picker tiles are offered.
        }
        return uris;
    }

    private class TileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTiles.size();
        }

        @Override
        public ImagePickerTile getItem(int position) {
            return mTiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(mTileSize, mTileSize));
            ImagePickerTile tile = getItem(position);
            if (tile.isCameraTile()) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_menu_camera);
            } else if (tile.isPickerTile()) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_menu_gallery);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(null);
                if (mImageProvider != null) {
                    mImageProvider.onProvideImage(imageView, tile.getImageUri(), mTileSize);
                }
            }
            return imageView;
        }
    }

    /** A tile of the sheet: the camera, the gallery picker, or one image. */
    public static class ImagePickerTile {
        static final int IMAGE = 1;
        static final int CAMERA = 2;
        static final int PICKER = 3;

        private final int tileType;
        private final Uri imageUri;

        ImagePickerTile(int tileType, Uri imageUri) {
            this.tileType = tileType;
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public boolean isImageTile() {
            return tileType == IMAGE;
        }

        public boolean isCameraTile() {
            return tileType == CAMERA;
        }

        public boolean isPickerTile() {
            return tileType == PICKER;
        }
    }

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class Builder {
        private final Context context;
        private int maxItems = 25;
        private boolean showCameraOption = true;
        private boolean showPickerOption = true;
        private int titleRes;
        private ImageProvider imageProvider;
        private OnTileSelectedListener onTileSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setShowCameraOption(boolean showCameraOption) {
            this.showCameraOption = showCameraOption;
            return this;
        }

        public Builder setShowPickerOption(boolean showPickerOption) {
            this.showPickerOption = showPickerOption;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener onTileSelectedListener) {
            this.onTileSelectedListener = onTileSelectedListener;
            return this;
        }

        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }
}
