/*
 * Holds a response code and message as a two-element positional list, with the code first and the
 * message second.
 */
package unnamed

//抖音平台response
data class DouyinPostResponse (
  val code: Long,
  val message: String
)
{
  fun toList(): List<Any?> {
    return listOf(
      code,
      message,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): DouyinPostResponse {
      // Widens an Int such as 200 to 200L; any other value that is not a Long throws.
      val code = list[0].let { if (it is Int) it.toLong() else it as Long }
      val message = list[1] as String
      return DouyinPostResponse(code, message)
    }
  }
}
