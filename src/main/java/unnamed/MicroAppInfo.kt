/*
 * Holds a mini program's id, title, URL and description as a four-element list, in an order that
 * toList and fromList must share.
 */
package unnamed

/**
 * 小程序数据bean
 *
 */
data class MicroAppInfo (
  val appId: String,
  val appTitle: String,
  val appUrl: String,
  val microAppDescription: String
)
{
  fun toList(): List<Any?> {
    return listOf(
      appId,
      appTitle,
      appUrl,
      microAppDescription,
    )
  }
  companion object {
    /**
     * Throws when an entry is missing, null or not a String.
     */
    fun fromList(list: List<Any?>): MicroAppInfo {
      val appId = list[0] as String
      val appTitle = list[1] as String
      val appUrl = list[2] as String
      val microAppDescription = list[3] as String
      return MicroAppInfo(appId, appTitle, appUrl, microAppDescription)
    }
  }
}
