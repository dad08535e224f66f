/*
 * Shows one group's memos as rows whose look depends on the memo type: editable text for TEXT, a
 * disabled shortened file name with a clip icon for FILE, and a picture for IMAGE. Each holder's
 * TextWatcher writes edits into the shared memo list, and saveAll later persists every entry
 * through MemoDao. Deleting a row removes it from both the list and the DAO at once. The image
 * button hands the memo id to an activity-result launcher, whose callback redraws that row. The
 * list is the group's own memo list, so the owner sees these changes.
 */
package one.wier.memorials.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import one.wier.memorials.ActivityResultContract;
import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.Dao.MemoDao;
import one.wier.memorials.R;
import one.wier.memorials.Util.PathUtil;
import one.wier.memorials.Value.Constants;
import one.wier.memorials.databinding.MemoItemBinding;

public class MemoRViewAdapter extends RecyclerView.Adapter<MemoRViewAdapter.ViewHolder> {

    /**
     * Captured when a row is inflated; addEmptyMemo uses it for its limit toast.
     */
    private Context context;
    private final List<Memo> memoList;
    private final MemoDao memoDao;
    private Group group;
    private ActivityResultLauncher<ActivityResultContract.Request> launcher;

    public MemoRViewAdapter(ActivityResultLauncher<ActivityResultContract.Request> launcher, List<Memo> memoList, MemoDao memoDao, Group group){
        this.memoList = memoList;
        this.memoDao = memoDao;
        this.group = group;
        this.launcher = launcher;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MemoItemBinding memoItemBinding = MemoItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        memoItemBinding.getRoot().setLayoutParams(lp);
        context = memoItemBinding.getRoot().getContext();
        // Each holder gets one watcher, attached in the ViewHolder constructor and retargeted on
        // every bind. Recycling a row therefore does not stack extra watchers.
        MyCustomEditTextListener myCustomEditTextListener = new MyCustomEditTextListener();
        return new ViewHolder(memoItemBinding, myCustomEditTextListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MemoRViewAdapter.ViewHolder holder, int position) {
        Memo memo = memoList.get(position);
        // The watcher must point at this row before setText below fires it. Otherwise the text
        // would be written into the memo the holder showed before.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());

        switch (memo.getType()){
            case TEXT:
                holder.binding.textInput.setVisibility(View.VISIBLE);
                holder.binding.imageView.setVisibility(View.GONE);
                holder.binding.clip.setVisibility(View.GONE);
                // This setText fires the watcher, but the text equals the memo's stored value, so
                // the memo is left unchanged.
                holder.binding.textInput.setEnabled(true);
                holder.binding.textInput.setText(memo.getValue());
                break;
            case FILE:
                holder.binding.textInput.setVisibility(View.VISIBLE);
                holder.binding.imageView.setVisibility(View.GONE);
                holder.binding.clip.setVisibility(View.VISIBLE);
                // Disabled so the shortened name can't be edited; the watcher also ignores
                // non-TEXT memos.
                holder.binding.textInput.setEnabled(false);
                Uri uri = Uri.parse(memo.getValue());
                String fileName = PathUtil.getFileName(holder.binding.getRoot().getContext(), uri);

                //Truncate the file name when display
                if(fileName.length() >10 ){
                    // Example: a 14-character name keeps its first 8 characters and gains "...",
                    // giving 11 characters.
                    fileName = fileName.substring(0, 8)+"...";
                }
                holder.binding.textInput.setText(fileName);
                break;
            case IMAGE:
                holder.binding.clip.setVisibility(View.GONE);
                holder.binding.textInput.setVisibility(View.GONE);

                Uri imageUri = Uri.parse(memo.getValue());
                holder.binding.imageView.setVisibility(View.VISIBLE);
                // Clearing first makes the ImageView reload when the Uri string is unchanged but
                // its content was replaced.
                holder.binding.imageView.setImageURI(null);
                holder.binding.imageView.setImageURI(imageUri);
                break;
        }

        holder.binding.deleteButton.setOnClickListener(view -> {
            holder.binding.deleteButton.requestFocus();
            // Uses the bind-time position and deletes the memo from the database as well as from
            // the list. It then rebinds the rows after it so their captured positions shift down
            // by one.
            memoList.remove(position);
            memoDao.delete(memo);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, memoList.size());
        });

        holder.binding.imageInput.setOnClickListener(view -> {

            holder.binding.imageInput.requestFocus();
            // The callback redraws this row once the launched activity returns. The memo id and
            // the IMAGE type travel with the request.
            ActivityResultContract.Request request = new ActivityResultContract.Request(()->{
                notifyItemChanged(position);
            }, memo.getId(), Constants.MemoType.IMAGE);
            launcher.launch(request);
        });
    }

    @Override
    public int getItemCount() {
        return memoList.size();
    }

    public void addEmptyMemo(){
        // A memo is added while there are 0 to 9 rows and refused at 10, so a group holds at most
        // ten memos.
        if(getItemCount() > 9){
            Toast.makeText(context,R.string.memo_limit_comment,Toast.LENGTH_SHORT).show();
        } else {
            Memo memo = new Memo();
            memo.setValue("");
            memo.setType(Constants.MemoType.TEXT);
            memo.setGroup(group);
            // Saved before the row appears, so the new memo already has a stored record.
            memoDao.save(memo);
            memoList.add(memo);
            // Inserts one row at the new last index; for example, index 3 when growing from three
            // memos to four.
            notifyItemRangeInserted(memoList.size()-1, 1);
            notifyItemRangeChanged(memoList.size()-1, 1);
        }
    }

    /**
     * Persists every memo, including text the watcher copied into the objects since the last save.
     */
    public void saveAll(){
        for(Memo _memo : memoList){
            memoDao.save(_memo);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        MemoItemBinding binding;
        MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(MemoItemBinding binding, MyCustomEditTextListener myCustomEditTextListener){
            super(binding.getRoot());
            this.binding = binding;
            this.myCustomEditTextListener = myCustomEditTextListener;
            binding.textInput.addTextChangedListener(myCustomEditTextListener);
        }

    }

    /**
     * Copies the edited text into the TEXT memo at the row's current position. A FILE row shows a
     * shortened name, which must not replace the stored Uri.
     */
    private class MyCustomEditTextListener implements TextWatcher{

        /**
         * Set by updatePosition on each bind; afterTextChanged reads the memo at this index of the
         * shared list.
         */
        private int position;
        public void updatePosition(int position){
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            Memo memo = memoList.get(position);
            // The equality check skips the write when binding's setText echoes the stored value
            // back.
            if (memo.getType() == Constants.MemoType.TEXT && !memo.getValue().equals(s.toString())){
                memo.setValue(s.toString());
            }
        }
    }
}
