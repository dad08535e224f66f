/*
 * Shows a group's memos as compact items: TEXT as a shortened label, FILE as a shortened path and
 * IMAGE as a picture. Tapping an item copies the memo to the clipboard. Tapping the label copies
 * the stored value as plain text and, when the setting is on, stores an auto-paste flag in shared
 * preferences. Tapping the picture copies the stored Uri. getImageContentUri is a separate static
 * helper that maps a file to a MediaStore image entry, reusing a row found by path or inserting a
 * new one.
 */
package one.wier.memorials.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.R;
import one.wier.memorials.Util.PathUtil;
import one.wier.memorials.Value.AppSettings;
import one.wier.memorials.databinding.FloatingWidgetRviewItemBinding;

public class WidgetMemoRViewAdapter extends RecyclerView.Adapter<WidgetMemoRViewAdapter.ViewHolder> {

    private final List<Memo> memoList;
    private Group group;

    public WidgetMemoRViewAdapter(List<Memo> memoList, Group group){
        this.memoList = memoList;
        this.group = group;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        FloatingWidgetRviewItemBinding floatingWidgetRviewItemBinding = FloatingWidgetRviewItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        // The width follows the content and the height fills the parent.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatingWidgetRviewItemBinding.getRoot().setLayoutParams(lp);

        return new ViewHolder(floatingWidgetRviewItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Memo memo = memoList.get(position);

        switch (memo.getType()){
            case TEXT:
                holder.binding.text.setVisibility(View.VISIBLE);
                holder.binding.imageView.setVisibility(View.GONE);
                String value = memo.getValue();

                // Example: "Shopping list" (13 characters) is shown as "Shopping...".
                if(value.length() >10 ){
                    value = value.substring(0, 8)+"...";
                }
                holder.binding.text.setText(value);
                break;

            case IMAGE:
                holder.binding.text.setVisibility(View.GONE);
                Uri imageUri = Uri.parse(memo.getValue());
                holder.binding.imageView.setVisibility(View.VISIBLE);
                // Clearing first makes an unchanged Uri string still reload the picture.
                holder.binding.imageView.setImageURI(null);
                holder.binding.imageView.setImageURI(imageUri);
                break;

            case FILE:
                holder.binding.text.setVisibility(View.VISIBLE);
                holder.binding.imageView.setVisibility(View.GONE);
                Uri uri = Uri.parse(memo.getValue());

                // Shows the path resolved by PathUtil.getPath, not a display name. It is cut the
                // same way once it exceeds ten characters.
                String filePath = PathUtil.getPath(holder.binding.getRoot().getContext(), uri);
                if(filePath.length() >10 ){
                    filePath = filePath.substring(0, 8)+"...";
                }
                holder.binding.text.setText(filePath);
                break;
        }

        holder.binding.text.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The full stored value is copied, not the shortened label. For a FILE memo that value
            // is the Uri string.
            ClipData clip = ClipData.newPlainText("ClipData", memo.getValue());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(holder.binding.getRoot().getContext(), R.string.paste_comment, Toast.LENGTH_SHORT).show();

            /**
             * Save flag to indicate a pending auto-paste
             */
            if (AppSettings.IS_AUTO_PASTE_INABLED) {
                // The flag is the boolean "auto_paste" in the private "auto-paste" preferences
                // file. apply() writes it in the background, so the click does not wait on disk.
                SharedPreferences sp = view.getContext().getSharedPreferences("auto-paste", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("auto_paste", true);
                editor.apply();
            }


        });

        holder.binding.imageView.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            switch (memo.getType()){
                case FILE:
                case IMAGE:
                    // The stored value is the picked content Uri.
                    Uri publicUri = Uri.parse(memo.getValue());
                    // newUri uses the content resolver to look up the Uri's MIME types for the
                    // clip description.
                    ClipData clipData = ClipData.newUri(view.getContext().getContentResolver(), "URI", publicUri);
                    clipboard.setPrimaryClip(clipData);
                    break;
            }
            // The toast shows after the switch for every memo type, including types the switch
            // does not handle.
            Toast.makeText(holder.binding.getRoot().getContext(), R.string.paste_comment, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return memoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        FloatingWidgetRviewItemBinding binding;
        public ViewHolder(FloatingWidgetRviewItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns a MediaStore image URI for the file. If a row's DATA column already matches the
     * path, that row is used. Otherwise an entry is inserted when the file exists. Returns null
     * when the file does not exist or the entry can't be made.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the file by the DATA column, which holds the absolute path; a matching row's
        // _ID is reused.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            // With no match, the cursor is closed before deciding whether to insert.
            if (cursor != null)
                cursor.close();
            if (imageFile.exists()) {
                // On API 29 (Q) and later, a new entry is created and the file's bytes are copied
                // into it. Earlier versions only register the existing path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = context.getContentResolver();
                    Uri picCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    ContentValues picDetail = new ContentValues();
                    picDetail.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                    picDetail.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    // Each insert goes into its own random folder under DCIM, so repeated copies
                    // of one file name land in separate folders.
                    picDetail.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + UUID.randomUUID().toString());
                    // IS_PENDING 1 keeps the entry hidden from other apps until the copy is done
                    // and the flag is cleared below.
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 1);
                    Uri finalUri = resolver.insert(picCollection, picDetail);
                    if (finalUri == null)
                        return null;
                    // The entry is empty until the file's bytes are written into it.
                    try (OutputStream out = resolver.openOutputStream(finalUri)) {
                        Files.copy(imageFile.toPath(), out);
                    } catch (IOException e) {
                        // A failed copy deletes the half-made entry before returning null.
                        resolver.delete(finalUri, null, null);
                        return null;
                    }
                    // Only IS_PENDING is sent in the update, so the other columns stay as they
                    // were inserted.
                    picDetail.clear();
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(finalUri, picDetail, null, null);
                    return finalUri;
                } else {
                    ContentValues values = new ContentValues();
                    // Before Q the new row just records the existing file's path, and no bytes are
                    // copied.
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } else {
                return null;
            }
        }
    }
}
