package rating

/** The rate screen (RateActivity): the rating content asks it to send feedback. */
interface RateCallback {
  fun sendFeedbackEmail()
}
