/*
 * Plays one MP3 at a time, either from an app raw resource or from a URL, through one shared
 * MediaPlayer field. Each play call releases any previous player first. Completion or error
 * releases the player again and clears the field, so pause and resume do nothing once playback has
 * ended.
 */
package com.miravo.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerHelper {
    /**
     * Null whenever no player is held; every release path sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    
    // 播放本地MP3文件
    public void playLocalMp3(Context context, int resId) {
        // 如果已经有实例，先释放
        releaseMediaPlayer();
        
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setLooping(false);
        
        // MediaPlayer.create 返回时已准备完毕，直接开始播放
        mediaPlayer.start();
        
        mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
        
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            releaseMediaPlayer();
            // Returning false makes MediaPlayer also call the completion listener, whose second
            // release finds the field already null and does nothing.
            return false;
        });
    }
    
    // 播放网络MP3文件
    public void playNetworkMp3(String url) {
        // 如果已经有实例，先释放
        releaseMediaPlayer();
        
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs asynchronously, so playback begins only when the prepared listener
            // fires, not when this method returns.
            mediaPlayer.prepareAsync();
            
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            
            mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
            
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                releaseMediaPlayer();
                return false;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    // 暂停播放
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
    
    // 继续播放
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
    
    // 释放资源
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
