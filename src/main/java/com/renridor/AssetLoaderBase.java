/*
 * Builds one shared asset manager whose file lookups go through a resolution resolver with a
 * single 480x854 entry. The constructor then calls the setLoaders and queueAssets hooks for
 * subclasses to fill in, and finishLoading is the matching hook for collecting finished assets.
 */
package com.renridor;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;

public class AssetLoaderBase
{
	
	public static AssetManager assetManager;
        public static ResolutionFileResolver resolutionResolver;
        
        public AssetLoaderBase()
	{
            ResolutionFileResolver.Resolution resolution = new ResolutionFileResolver.Resolution(480, 854, ".480x854");
            InternalFileHandleResolver internalFileHandleResolver = new InternalFileHandleResolver();
            ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] { resolution };
            resolutionResolver = new ResolutionFileResolver(internalFileHandleResolver, resolutions );
            
            assetManager = new AssetManager();
            // Loaders must be installed before anything is queued, because the manager picks a
            // loader by type at queue time; swapping these two calls would queue assets with the
            // default resolvers.
            setLoaders();
            queueAssets();
	}
	public void queueAssets()
	{
	}
	public void setLoaders()
	{
	}
	public void finishLoading()
	{
		
	}
	
}
