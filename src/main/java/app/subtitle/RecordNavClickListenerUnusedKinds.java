// Kinds 0, 1, 6, 7 and 8 of app.subtitle.RecordNavClickListener.onClick(), moved here verbatim: no file
// of the app constructs RecordNavClickListener with these kinds (callers pass 2, 3, 4, 5, 12, 13 and 14),
// and NavMenuDialog, NavMoreDialog, AccountRegisterActivity.onViewClick, VelvoRioEditMulActivity.sentinelZero
// and OneKeyBindHelper.loginSource exist nowhere. This file is not compiled and stays out of the build.
package app.subtitle;

final class RecordNavClickListenerUnusedKinds {
    public final void onClick(View view) {
        switch (this.action) {
            // Kinds 0, 1 and 7 only read a static field and return, so the click has no other
            // effect.
            case 0:
                {
                    int sentinel = NavMenuDialog.sentinelZero;
                    return;
                }
            case 1:
                {
                    int sentinel = NavMoreDialog.sentinelZero;
                    return;
                }
            // Kind 6 hands the view to AccountRegisterActivity.onViewClick and does nothing else.
            case 6:
                AccountRegisterActivity.onViewClick(view);
                return;
            case 7:
                {
                    int sentinel = VelvoRioEditMulActivity.sentinelZero;
                    return;
                }
            case 8:
                // Opens the register screen only for logged-out users; a click while logged in
                // does nothing.
                if (!DialogHelper.isLoggedIn()) {
                    Context context = view.getContext();
                    String source = OneKeyBindHelper.loginSource;
                    // A view detached from a context cannot launch anything, so the click is then
                    // ignored.
                    if (context != null) {
                        // The register screen receives the login source and is told it was not
                        // opened from the home page.
                        Intent intent = new Intent(context, AccountRegisterActivity.class);
                        intent.putExtra("extra_source", source);
                        intent.putExtra("extra_home_page", false);
                        CommonUtilsKt.safeStartActivity(context, intent);
                    }
                }
                return;
        }
    }
}
