// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): Transaction.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        /**
         * Called once here; the real database may call it again with newer server data.
         */
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final Object value;

        private Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /** Commits the data as changed by the handler. */
    public static Result success(MutableData resultData) {
        return new Result(true, resultData.treeValue());
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
