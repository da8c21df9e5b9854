/*
 * Picks the atlas to match the screen before queueing and adjusts the larger label styles after
 * loading. When the HD atlas file exists and the screen exceeds 854x480 in either dimension, the
 * HD atlas is used. Otherwise the low atlas is used, the stored screen size drops to 853x480 and
 * the 40-size label styles use the 20-size fonts.
 */
package com.renridor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ResolutionAwareAssets extends GameAssets{
    
    @Override public void queueAssets()
    {
        // For example, 1280x720 takes the HD branch when the file exists, while exactly 854x480
        // exceeds neither limit and takes the low branch. The same test is repeated in
        // finishLoading, so both copies must be changed together.
        if(Gdx.files.internal("data/HD/AtlasHD.atlas").exists() && (Gdx.graphics.getWidth() > 854  || Gdx.graphics.getHeight() > 480 ))
        {
            atlasPath = "data/HD/AtlasHD.atlas";
        }
        else
        {
            atlasPath = "data/Low/AtlasLow.atlas";
            GameSettings.screenWidth = 853;
            GameSettings.screenHeight = 480;
        }
        super.queueAssets();
    }   
    
    @Override public void finishLoading()
    {
        super.finishLoading();
        if (assetManager.getProgress() >= 1)
        {
            // Rebuilds the styles already made by the parent; in this branch they end up with the
            // same fonts as before.
            if(Gdx.files.internal("data/HD/AtlasHD.atlas").exists() && (Gdx.graphics.getWidth() > 854  || Gdx.graphics.getHeight() > 480 ))
            {
                System.out.println("ttttttttttt");
                labelStyle40Black = new Label.LabelStyle();
                labelStyle40Black.font = font40Black;            
                labelStyle40White = new Label.LabelStyle();
                labelStyle40White.font = font40White;
            }
            else
            {
                // low resolution: the large label styles use the small fonts
                labelStyle40Black = new Label.LabelStyle();
                labelStyle40Black.font = font20Black;            
                labelStyle40White = new Label.LabelStyle();
                labelStyle40White.font = font20White;    
            }            
        }
    }
         
}
