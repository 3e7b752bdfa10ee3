/*
 * Holds five user profile strings as a positional list, in an order that toList and fromList must
 * share.
 */
package unnamed

data class DouyinUserBean (
  val avatar: String,
  val clientKey: String,
  val nickname: String,
  val openId: String,
  val unionId: String
)
{
  fun toList(): List<Any?> {
    return listOf(
      avatar,
      clientKey,
      nickname,
      openId,
      unionId,
    )
  }
  companion object {
    /**
     * Throws if there are fewer than five entries or if any entry is null or not a String.
     */
    fun fromList(list: List<Any?>): DouyinUserBean {
      val avatar = list[0] as String
      val clientKey = list[1] as String
      val nickname = list[2] as String
      val openId = list[3] as String
      val unionId = list[4] as String
      return DouyinUserBean(avatar, clientKey, nickname, openId, unionId)
    }
  }
}
