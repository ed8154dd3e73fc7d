/*
 * Supplies AliYunPlayer instances to the library's PlayerFactory; each createPlayer call builds a
 * new player for the given context.
 */
package com.soldetor.ali

import android.content.Context

import xyz.doikki.videoplayer.player.PlayerFactory

class AliYunPlayerFactory : PlayerFactory<AliYunPlayer>() {

  companion object {
    fun create(): PlayerFactory<AliYunPlayer> {
      return AliYunPlayerFactory()
    }
  }

  override fun createPlayer(context: Context): AliYunPlayer {
    return AliYunPlayer(context)
  }
}
