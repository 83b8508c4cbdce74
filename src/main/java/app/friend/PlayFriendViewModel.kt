/*
 * Loads the friends of the current scenario and builds the rows the adapter shows. The scenario
 * stream is subscribed in init; on the first scenario, or when its id changes, the old friend
 * subscription is disposed and a new one started. Each friend emission builds the user row plus a
 * header and friend rows, either as one plain header or one header per actor group, and posts them
 * to _actors. actors hides closed friend rows, and toggleGroup flips open flags for one group
 * title and posts the list again.
 */
package app.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tortetro.PlayFriendDao2
import app.tortetro.PlayScenarioDao2
import app.play.PlayControl
import androidx.lifecycle.map
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.friend.PlayFriend
import actor2.ActorGroup
import friendlist.FriendListItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import play.PlayScenario

class PlayFriendViewModel(
    private val scenarioRepository: PlayScenarioDao2,
    private val friendRepository: PlayFriendDao2,
) : DisposableViewModel() {

    private val _actors: MutableLiveData<List<FriendListItem>> = MutableLiveData()
    /**
     * User and Header rows are always kept; a Friend row stays only while its isOpened flag is
     * true.
     */
    val actors: LiveData<List<FriendListItem>> = _actors.map {
        it.filter { item -> (item is FriendListItem.User || item is FriendListItem.Header || item.isOpened) }
    }

    /**
     * Holds the scenario id of the last emission, so a repeated emission of the same scenario does
     * not refetch.
     */
    private var lastScenarioPk: Int? = null

    private var friendsDisposable: Disposable? = null

    init {
        observeScenario()
    }

    private fun observeScenario() {
        addDisposable(
            scenarioRepository.currentScenario
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: ids 5, 5, 7 fetch on the first 5, do nothing on the second, then
                    // dispose the old subscription and fetch on 7; the refetch happens only if
                    // removeDisposable returns true.
                    if (friendsDisposable == null) {
                        fetchFriends(it)
                    } else if (lastScenarioPk == null || lastScenarioPk != it.scenarioId) {
                        if (removeDisposable(friendsDisposable!!)) {
                            friendsDisposable!!.dispose()
                            fetchFriends(it)
                        }
                    }

                    lastScenarioPk = it.scenarioId
                }
        )
    }

    private fun fetchFriends(scenario: PlayScenario) {
        friendsDisposable = friendRepository.getFriend(scenario.scenarioId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
            }
            .subscribe({
                // hasGroup is checked on each emission, so a change in PlayControl.sessionInfo
                // takes effect on the next friend update.
                postActors(it, hasGroup())
            }, {
            })

        addDisposable(friendsDisposable!!)
    }

    private fun postActors(playFriendList: List<PlayFriend>, hasGroup: Boolean) {
        val userList = ArrayList<FriendListItem>()

        // The user row always comes first; a null PlayControl.roleInfo makes the adapter show it
        // cleared.
        userList.add(FriendListItem.User(true, PlayControl.roleInfo))

        val friendList = if (!hasGroup) {
            buildFriendPlain(playFriendList)
        } else {
            buildFriendWithGroup(playFriendList)
        }

        // postValue sets the value later on the main thread, so _actors.value read during a build
        // may be the previous list.
        _actors.postValue(userList + friendList)
    }

    private fun hasGroup(): Boolean {
        return PlayControl.sessionInfo?.actorGroupList?.isNotEmpty() == true
    }

    private fun buildFriendWithGroup(playFriendList: List<PlayFriend>): List<FriendListItem> {
        // 그룹 만들기
        val list = ArrayList<FriendListItem>()
        // Sorting newest first before groupByTo into a linked map orders groups by their most
        // recent friend: A(t=30, X), B(t=20, Y), C(t=10, X) give group X, then Y.
        val sortedList = playFriendList.sortedWith(FriendRecencyComparator())
        val emptyGroupTitle = AppUtils.getStringRes(R.string.main_actor_no_group)

        val hashMap = sortedList.groupByTo(
            linkedMapOf(),
            keySelector = {
                var groupName = emptyGroupTitle

                val sessionInfo = PlayControl.sessionInfo
                if (sessionInfo != null) {
                    // A friend goes to the first group whose actorIds contain its actor; with no
                    // match, or no session, it falls under the no-group title.
                    val group = sessionInfo.actorGroupList?.firstOrNull { item -> (item as ActorGroup).actorIds.contains(it.actor) } as ActorGroup?
                    groupName = group?.name ?: groupName
                }

                groupName
            }
        )

        // Open or closed state is carried over from the previous list, by header title and by
        // friend actor; new groups and friends start open.
        val currentGroups = _actors.value

        hashMap.toList().forEach {
            val groupData = currentGroups?.filterIsInstance<FriendListItem.Header>()?.firstOrNull { item -> item.title == it.first }

            list.add(
                FriendListItem.Header(
                    groupData?.isOpened ?: true,
                    true,
                    it.first,
                    it.second.size
                )
            )

            val actors = currentGroups?.filterIsInstance<FriendListItem.Friend>()

            it.second.sortedWith(FriendNameComparator()).forEachIndexed { index, friend ->
                val isOpened = actors?.firstOrNull { item -> item.playFriend?.actor == friend.actor }?.isOpened ?: true

                list.add(
                    FriendListItem.Friend(
                        isOpened,
                        playFriendList.firstOrNull { item -> item.actor == friend.actor },
                        index == it.second.size - 1,
                        it.first,
                        true,
                    )
                )
            }
        }

        return list
    }

    private fun buildFriendPlain(playFriendList: List<PlayFriend>): List<FriendListItem> {
        val sortedList = playFriendList.sortedWith(FriendNameSortComparator())
        val emptyGroupTitle = AppUtils.getStringRes(R.string.main_actor_no_group)

        // The single header has isGroup false, so the adapter shows no arrow and attaches no
        // click; every friend stays open and none is marked last.
        val list = listOf(FriendListItem.Header(true, false, emptyGroupTitle, playFriendList.size)) + sortedList.map {
            FriendListItem.Friend(
                true,
                it,
                false,
                emptyGroupTitle,
                false,
            )
        }

        return list
    }

    /**
     * Flips the header with this title and every friend whose group equals it, then posts a copy
     * of the list; with no value yet it does nothing.
     */
    fun toggleGroup(group: String) {
        _actors.value?.let {
            val tempValue = it.toMutableList()

            tempValue.forEach { item ->
                if (item is FriendListItem.Header) {
                    if (item.title == group) item.isOpened = !item.isOpened
                } else if (item is FriendListItem.Friend) {
                    if (item.group == group) item.isOpened = !item.isOpened
                }
            }

            _actors.postValue(tempValue)
        }
    }
}
