package com.cynolor.keyboard.setup;

import com.brivirel.android.config.t;
import com.brivirel.android.config.x;
import com.brivirel.android.init.e_2;

/**
 * Only the config file name and two fixed flags are set here; every other member defers to the
 * defaults in e_2.a.
 */
public final class PlatformConfig implements e_2 {

	@Override
	public String d() {
		return "brivirel_platforms_config.json";
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return true;
	}

	@Override
	public boolean b() {
		return e_2.a.d(this);
	}

	@Override
	public t e() {
		return e_2.a.b(this);
	}

	@Override
	public com.brivirel.android.q.b.b f() {
		return e_2.a.e(this);
	}

	@Override
	public boolean g() {
		return e_2.a.c(this);
	}

	@Override
	public x h() {
		return e_2.a.a(this);
	}
}
