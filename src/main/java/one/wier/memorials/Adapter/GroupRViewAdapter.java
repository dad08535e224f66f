/*
 * Binds each Group in a shared list to a full-page row holding its title field and a nested
 * MemoRViewAdapter over that group's memos. It also handles the save, add-memo and delete buttons
 * for each page. The list passed to the constructor is changed in place by addEmptyGroup and by
 * the delete dialog, so the caller's list sees every insertion and removal. Groups are written
 * through GroupDao, and new memos through MemoDao. Deleting a group calls delete on each of its
 * memos directly.
 */
package one.wier.memorials.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import one.wier.memorials.ActivityResultContract;
import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.GroupDao;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.Dao.MemoDao;
import one.wier.memorials.R;
import one.wier.memorials.Value.Constants;
import one.wier.memorials.databinding.GroupRviewItemBinding;

/**
 * Outer list of memo groups, one full-size page per group, each with its own nested memo list.
 */
public class GroupRViewAdapter extends RecyclerView.Adapter<GroupRViewAdapter.ViewHolder>{

    private ArrayList<Group> groupList;
    private final GroupDao groupDao;
    private final MemoDao memoDao;
    private ActivityResultLauncher<ActivityResultContract.Request> launcher;
    /**
     * Captured from an inflated page and null until onCreateViewHolder has run; addEmptyGroup
     * needs it for its limit toast.
     */
    private Context context;

    public GroupRViewAdapter(ActivityResultLauncher<ActivityResultContract.Request> launcher, ArrayList<Group> groupList, GroupDao groupDao, MemoDao memoDao){
        this.groupList = groupList;
        this.groupDao = groupDao;
        this.launcher  = launcher;
        this.memoDao = memoDao;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        GroupRviewItemBinding groupRviewItemBinding = GroupRviewItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        // Both dimensions are MATCH_PARENT, so each group fills the whole viewport as one page.
        // Inflating without a parent leaves the root with no RecyclerView layout params, so they
        // are set here.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        groupRviewItemBinding.getRoot().setLayoutParams(lp);
        context = groupRviewItemBinding.getRoot().getContext();

        return new ViewHolder(groupRviewItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Group group = groupList.get(position);
        holder.binding.title.setText(group.getTitle());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.binding.memoRview.getContext(), LinearLayoutManager.VERTICAL, false);
        // The prefetch count equals the group's memo count, so all of that group's nested rows can
        // be prepared together.
        linearLayoutManager.setInitialPrefetchItemCount(group.getMemos().size());

        List<Memo> memos = group.getMemos();
        // The nested adapter works on the group's own memo list, so memos it adds or removes
        // change group.getMemos() directly.
        MemoRViewAdapter memoRViewAdapter = new MemoRViewAdapter(launcher, memos, memoDao, group);

        // With no item animator, the nested list's notify calls redraw rows without change
        // animations.
        holder.binding.memoRview.setItemAnimator(null);
        holder.binding.memoRview.setLayoutManager(linearLayoutManager);
        holder.binding.memoRview.setAdapter(memoRViewAdapter);

        holder.binding.saveButton.setOnClickListener(view -> {
            holder.binding.saveButton.requestFocus();
            group.setTitle(holder.binding.title.getText().toString());
            groupDao.save(group);
            // The nested TextWatcher has already copied edited text into the Memo objects, so
            // saveAll only has to write each of them.
            memoRViewAdapter.saveAll();
            Toast.makeText(view.getContext(), R.string.save_comment, Toast.LENGTH_SHORT).show();
        });

        holder.binding.addButton.setOnClickListener(view -> {
            holder.binding.addButton.requestFocus();
            memoRViewAdapter.addEmptyMemo();
        });

        holder.binding.deleteButton.setOnClickListener(view -> {
            holder.binding.deleteButton.requestFocus();
            new AlertDialog.Builder(view.getContext())
                    .setTitle(R.string.warning_title)
                    .setMessage(R.string.group_delete_comment)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        deleteGroup(group);
                        // The position is the one captured at bind time. Rebinding the range from
                        // it lets later pages capture their new positions. Example: deleting page
                        // 0 of 3 leaves 2 groups and rebinds pages 0 and 1.
                        groupList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, groupList.size());
                    })
                    .setNegativeButton(android.R.string.no, null).show();


        });
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * The memo list is fetched before the group is deleted, and then delete is called on each memo
     * in it.
     */
    public void deleteGroup(Group group) {
        List<Memo> memos = group.getMemos();
        groupDao.delete(group);
        for (Memo _memo : memos) {
            _memo.delete();
        }
    }

    public boolean addEmptyGroup(){
        // A new group is allowed while there are 0, 1 or 2 pages and refused at 3, so there are at
        // most three groups.
        if(getItemCount() > 2){
            Toast.makeText(context,R.string.group_limit_comment,Toast.LENGTH_SHORT).show();
            return false;
        }

        Group group = new Group();
        group.setTitle("");
        // The group is stored before the empty TEXT memo that references it is created and saved.
        groupDao.save(group);

        Memo memo = new Memo();
        memo.setValue("");
        memo.setType(Constants.MemoType.TEXT);
        memo.setGroup(group);
        memoDao.save(memo);

        groupList.add(group);
        // Inserts one row at the new last index; for example, index 2 when the list grows from two
        // groups to three.
        notifyItemRangeInserted(groupList.size()-1, 1);
        return true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        GroupRviewItemBinding binding;

        public ViewHolder(GroupRviewItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
