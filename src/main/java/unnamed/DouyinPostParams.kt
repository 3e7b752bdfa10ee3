/*
 * Carries share parameters and flattens them to a list whose first element is the nested list form
 * of microAppInfo, which fromList rebuilds through MicroAppInfo.fromList.
 */
package unnamed

/**
 * 抖音分享
 */
data class DouyinPostParams (
	/** 开发者信息 */
	val microAppInfo: MicroAppInfo,
	/** 标题 */
	val title: String,
	/** 话题 */
	val tags: List<String>,
	/** 资源 */
	val resources: List<String>
)
{
	fun toList(): List<Any> {
		return listOf(
			microAppInfo.toList(),
			title,
			tags,
			resources)
	}
	companion object {
		fun fromList(list: List<Any?>): DouyinPostParams {
			return DouyinPostParams(
				MicroAppInfo.fromList(list[0] as List<Any?>),
				list[1] as String,
				list[2] as List<String>,
				list[3] as List<String>)
		}
	}
}
