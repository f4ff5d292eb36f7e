// Stand-in for the core library's context helpers, under the names that the optimizer gave them.
package w;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
	public static final class a_3 {
		/** Starts the activity with the options. */
		public static void b(Context context, Intent intent, Bundle options) {
			context.startActivity(intent, options);
		}
	}
}
