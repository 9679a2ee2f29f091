package account.verify

/**
 * Argument keys of the account pages: which page an account flow opens first (the register
 * page, reached from the password login page's register link).
 */
object AccountActivity {
    const val KEY_FIRST_PAGE_TYPE = "key_first_page_type"
    /**
     * These are the values stored under KEY_FIRST_PAGE_TYPE: 0 for login, 1 for register.
     */
    const val TYPE_FIRST_LOGIN = 0
    const val TYPE_FIRST_REGISTER = 1
}
