/*
 * Actions on one album image (clicking, sharing and deleting), each given the ImageModern
 * concerned.
 */
package com.teldanix.makequote.myinterface;

import com.teldanix.makequote.model.ImageModern;

public interface IAlbum {
    void onClickItem(ImageModern imageModern);
    void onShare(ImageModern imageModern);
    void onDelete(ImageModern imageModern);
}
