package app.account.api

/**
 * Why a captcha or validation is requested. value is the "scene" parameter the account service
 * receives; the scene also travels between the account screens as the "extra_scene" extra.
 * The SCENE_* entries are the account UI flows; the others are the safety-verification scenes of
 * the verify screen.
 */
enum class AccountScene(@JvmField val value: String) {
    /**
     * Each value string is sent to the account service as is, so changing one changes what the
     * server receives.
     */
    SCENE_LOGIN("login"),
    SCENE_REGISTER("register"),
    SCENE_RESET_PWD("reset_password"),
    SCENE_BIND("bind"),
    SCENE_REBIND("rebind"),
    SCENE_FORCE_BIND("force_bind"),
    BIND_PHONE("bind_phone"),
    UPDATE_EMAIL("update_email"),
    SET_PROBLEM("set_problem"),
    DEL_ACCOUNT("delete_account"),
    LOGIN_VERIFY("login_verify"),
    UPDATE_USER("update_user"),
}
