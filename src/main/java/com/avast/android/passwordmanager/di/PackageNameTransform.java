/*
 * A StringTransform whose constructor asks the global component to inject packageUtils, while
 * transform hands its input straight to XorStringDecoder.xorDecode.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

/**
 * Transforms strings through {@link XorStringDecoder}.
 */
public class PackageNameTransform implements StringTransform {

	PackageUtils packageUtils;

	public PackageNameTransform() {
		// Injection happens inside the constructor, so ComponentHolder's component must be set up
		// before any instance is created.
		ComponentHolder.getComponent().inject(this);
	}

	@Override
	public String transform(String in) {
		return XorStringDecoder.xorDecode(in);
	}
}
