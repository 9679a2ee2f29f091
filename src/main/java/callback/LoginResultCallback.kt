package callback

/**
 * Receives a finished third-party login as (platform, request parameters) instead of letting the
 * login manager send the auth request itself, e.g. to bind the one-key phone number to an account.
 */
typealias LoginResultCallback = (platform: String, parameters: Map<String, String>) -> Unit
