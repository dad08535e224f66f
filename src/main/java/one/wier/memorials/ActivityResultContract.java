/*
 * Carries a memo's id, type and success callback through a system content picker and back. Request
 * holds what the caller supplies. MemoImagePick turns it into an ACTION_GET_CONTENT intent,
 * remembers it, and on return pairs the picked Uri with the remembered memo inside a Result. save
 * and restore move the pending memo id and type through a Bundle so that a recreated activity can
 * still match the result to its memo.
 */
package one.wier.memorials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.wier.memorials.Listener.SuccessListener;
import one.wier.memorials.Value.Constants;

public class ActivityResultContract {
    /**
     * MemoImagePick reads these fields directly as well as through the getters, which works
     * because all the nested classes share one outer class.
     */
    public static class Request {
        private SuccessListener successListener;
        private Long memoId;
        private Constants.MemoType memoType;

        public Request(SuccessListener successListener, Long memoId, Constants.MemoType memoType) {
            this.successListener = successListener;
            this.memoId = memoId;
            this.memoType = memoType;
        }

        public SuccessListener getSuccessListener() {
            return successListener;
        }

        public void setSuccessListener(SuccessListener successListener) {
            this.successListener = successListener;
        }

        public Long getMemoId() {
            return memoId;
        }

        public void setMemoId(Long memoId) {
            this.memoId = memoId;
        }

        public Constants.MemoType getMemoType() {
            return memoType;
        }

        public void setMemoType(Constants.MemoType memoType) {
            this.memoType = memoType;
        }
    }

    /**
     * Built only by parseResult: the memo id, listener and type come from the remembered request,
     * and the uri comes from the returned intent.
     */
    static class Result {
        private Long memoId;
        private Uri uri;
        private SuccessListener successListener;
        private Constants.MemoType memoType;

        public Result(Long memoId, Uri uri, SuccessListener successListener, Constants.MemoType memoType) {
            this.memoId = memoId;
            this.uri = uri;
            this.successListener = successListener;
            this.memoType = memoType;
        }

        public Long getMemoId() {
            return memoId;
        }

        public void setMemoId(Long memoId) {
            this.memoId = memoId;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public SuccessListener getSuccessListener() {
            return successListener;
        }

        public void setSuccessListener(SuccessListener successListener) {
            this.successListener = successListener;
        }

        public Constants.MemoType getMemoType() {
            return memoType;
        }

        public void setMemoType(Constants.MemoType memoType) {
            this.memoType = memoType;
        }
    }

    /**
     * parseResult receives only the Intent. The last request is therefore kept in a field, and a
     * second launch before a result arrives replaces it. The activity saves and restores it, so a
     * result that arrives after the activity is recreated still finds its memo.
     */
    static class MemoImagePick extends androidx.activity.result.contract.ActivityResultContract<Request, Result> {
        private Request request;

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Request input) {
            this.request = input;
            String type;

            // IMAGE limits the picker to image MIME types and FILE accepts any type. Any other
            // type, including null, throws before an intent is built.
            if (input.memoType == Constants.MemoType.IMAGE) {
                type = "image/*";
            } else if (input.memoType == Constants.MemoType.FILE) {
                type = "*/*";
            } else {
                throw new RuntimeException();
            }
            return new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(type);
        }

        @Override
        public Result parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled pick or a missing intent yields null instead of a Result, so the
            // receiving callback has to handle null.
            if (intent == null || resultCode != Activity.RESULT_OK)
                return null;
            else
                return new Result(request.getMemoId(), intent.getData(), request.getSuccessListener(), request.memoType);
        }

        void save(Bundle state) {
            if (request != null) {
                // memoId must be non-null at this point, because putLong unboxes it. The type is
                // stored as a Serializable so that restore can cast it back.
                state.putLong("memoId", request.memoId);
                state.putSerializable("memoType", request.memoType);
            }
        }

        /**
         * The restored request has no listener of its own: the recreated screen binds its rows
         * after the result is stored.
         */
        void restore(Bundle state) {
            // A missing key leaves the current request untouched, so restoring from a Bundle that
            // was saved with no pending pick changes nothing.
            if (state.containsKey("memoId"))
                request = new Request(() -> {}, state.getLong("memoId"), (Constants.MemoType) state.getSerializable("memoType"));
        }

        @Nullable
        @Override
        public final androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Result> getSynchronousResult(@NonNull Context context, Request input) {
            // A null synchronous result means the picker activity is always launched. The method
            // is final, so subclasses cannot supply an immediate result.
            return null;
        }
    }
}
