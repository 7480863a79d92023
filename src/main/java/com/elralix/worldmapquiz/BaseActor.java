package com.elralix.worldmapquiz;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BaseActor extends Actor {
    public TextureRegion region;

    public BaseActor() {
        region = new TextureRegion();
    }

    /**
     * Shows the whole texture and sizes the actor to it.
     */
    public void setTexture(Texture t) {
        region.setRegion(t);
        setSize(t.getWidth(), t.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The stage skips invisible actors; colour and alpha carry the fades and tints.
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
