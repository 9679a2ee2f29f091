package app.request2

/**
 * The signed-in user's data changed without a new login (e.g. a phone or email was bound); posted
 * after the new user info has been saved, so listeners re-read it from LoginDataStore.
 */
class CharacterImageUpdate : LoginStateEvent()
