/*
 * Success case among the ResultState values, carrying the output Uri; two results are equal when
 * their uris are equal.
 */
package ai.skin;

import android.net.Uri;

public final class SuccessResult extends ResultState {
    public final Uri uri;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessResult)) {
            return false;
        } else {
            SuccessResult result = (SuccessResult) other;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, result.uri);
        }
    }

    @Override
    public int hashCode() {
        // Dereferences uri, so hashing needs a non-null uri even though equals tolerates null.
        return this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "Success(uri=" + this.uri + ')';
    }

    public SuccessResult(Uri uri) {

        this.uri = uri;
    }
}
