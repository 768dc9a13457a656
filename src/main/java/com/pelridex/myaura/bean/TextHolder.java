package com.pelridex.myaura.bean;

/**
 * Final holder of seven plain strings. Unlike the other beans here it is not Serializable and has
 * no JSON keys.
 */
public final class  TextHolder {
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;
	
	public final String getText6() {
		return text6;
	}
	public final void setText6(String text6) {
		this.text6 = text6;
	}
	public final String getText7() {
		return text7;
	}
	public final void setText7(String text7) {
		this.text7 = text7;
	}
	public final String getText4() {
		return text4;
	}
	public final void setText4(String text4) {
		this.text4 = text4;
	}
	public final String getText5() {
		return text5;
	}
	public final void setText5(String text5) {
		this.text5 = text5;
	}
	public final String getText1() {
		return text1;
	}
	public final void setText1(String text1) {
		this.text1 = text1;
	}
	public final void setText2(String sayPrompt) {
		this.text2 = sayPrompt;
	}
	public final void setText3(String sendAudio) {
		this.text3 = sendAudio;
	}

	
}
