/*
 * Immutable holder for everything needed to ready a scenario. Only the scenario info, progress
 * info, play speed and ticket list are required; every other field may be null when absent.
 */
package app.scenario.ready

import app.save.SaveInfo
import app.scenario.ScenarioRecommend
import autopass.AutopassInfo
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import playstate.ProgressInfo
import scenario4.ScenarioInfo
import vote.VoteInfo

data class ReadyInfo (val scenarioInfo : ScenarioInfo,
					  val progressInfo : ProgressInfo,
					  val roleInfo : RoleInfo?,
					  val saveInfo : SaveInfo?,
					  val msgList : List<Any>?,
					  val userAssetList : List<Any>?,
					  val playSpeed : Int,
					  val autopassInfo : AutopassInfo?,
					  val userTicketList : List<Any>,
					  val scenarioRecommend : ScenarioRecommend?,
					  val voteInfo: VoteInfo?)
