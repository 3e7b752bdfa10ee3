/*
 * Holds an OAuth response as eleven fields and converts it to and from a positional list. toList
 * and fromList share one index order, so a list made by one rebuilds the same value through the
 * other.
 */
package unnamed

data class DouyinOAuthResponseData (
	val accessToken: String,
	val captcha: String,
	val descUrl: String,
	val douyinOAuthDescription: String,
	val errorCode: Long,
	val expiresIn: Long,
	val logId: String,
	val openId: String,
	val refreshExpiresIn: Long,
	val refreshToken: String,
	val scope: String
)
{
	fun toList(): List<Any> {
		return listOf(
			accessToken,
			captcha,
			descUrl,
			douyinOAuthDescription,
			errorCode,
			expiresIn,
			logId,
			openId,
			refreshExpiresIn,
			refreshToken,
			scope)
	}
	companion object {
		/**
		 * Numeric fields accept an Int or a Long. For example, 7200 arriving as an Int becomes
		 * 7200L, and any other type fails the Long cast.
		 */
		fun fromList(list: List<Any?>): DouyinOAuthResponseData {
			return DouyinOAuthResponseData(
				list[0] as String,
				list[1] as String,
				list[2] as String,
				list[3] as String,
				(list[4] as? Int?)?.toLong() ?: list[4] as Long,
				(list[5] as? Int?)?.toLong() ?: list[5] as Long,
				list[6] as String,
				list[7] as String,
				(list[8] as? Int?)?.toLong() ?: list[8] as Long,
				list[9] as String,
				list[10] as String)
		}
	}
}
