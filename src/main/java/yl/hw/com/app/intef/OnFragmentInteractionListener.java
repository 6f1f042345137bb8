package yl.hw.com.app.intef;

/**
 * 用于通讯fragment 和 activity之间数据接口
 */
public interface OnFragmentInteractionListener {

	/**
	 * Takes no arguments; it only signals that an interaction happened.
	 */
	public void onFragmentInteraction();

}
