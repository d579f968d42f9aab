/*
 * Carries one student's enrolment record as a serializable bean whose accessors store and return
 * values unchanged. Links to other records are numeric ids (personalId, classinfoId, teacherId),
 * and status codes are Integers. Most yes-or-no facts are Strings rather than booleans, and audit
 * data is a creator and updator name with matching dates. No setter checks range or format, so any
 * value that fits the declared type is accepted.
 */
package com.ixronix.bean.newDTO;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生信息
 */
public class StudentDTO implements Serializable {

	/**
	 * id and the link ids are Long wrappers, so an unsaved or partly filled record can hold null
	 * in any of them.
	 */
	private Long id;
	/*个人ID,用于关联*/
	private Long personalId;
	/*班级ID*/
	private Long classinfoId;
	/*班主任ID*/
	private Long teacherId;
	/*学生状态:1正常,2休学,3转学,4退学*/
	private Integer studentStatus;
	/*学号*/
	private Long studentNumber;
	/*入学方式*/
	private String admissionMode;
	/*入学时间*/
	private Date admissionDate;
	/*培养方式*/
	private String studyMode;
	/*学习状态*/
	private Integer studyStatus;
	/*专业*/
	private String specialty;
	/*父母就近就业情况*/
	private String attendSchoolDistance;
	/*是否走读*/
	private String attendSchoolMode;
	/*是否住校*/
	private String ifBoardingstudent;
	/*是否独生子女*/
	private String ifOnlychild;
	/*是否学前教育*/
	private String ifPreedu;
	/*是否留守儿童*/
	private String ifLeftoverchildren;
	/*是否进城务工子女*/
	private String ifInworkchild;
	/*是否非进城务工子女*/
	private String ifOutworkchild;
	/*是否孤儿*/
	private String ifOrphan;
	/*是否烈士或特殊子女*/
	private String ifMartyrorspecialchild;
	/*是否购买学平险*/
	private String ifBuydegree;
	/*是否申请国助*/
	private String ifAsksupport;
	/*是否享受免补政策 字典"2","无"*/
	private String ifEnjoysupply;
	/*是否提供校车*/
	private String ifTakeschoolbus;
	/*创建人*/
	private String creator;
	/*创建日期*/
	private Date createDate;
	/*更新人*/
	private String updator;
	/*更新日期*/
	private Date updateDate;
	/**
	 * Accessors do no conversion, so the id set is exactly the id read back.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getPersonalId() {
		return personalId;
	}
	public void setPersonalId(Long personalId) {
		this.personalId = personalId;
	}
	public Long getClassinfoId() {
		return classinfoId;
	}
	public void setClassinfoId(Long classinfoId) {
		this.classinfoId = classinfoId;
	}
	public Long getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}
	/**
	 * studentStatus is not checked against the commented codes 1 to 4. A value such as 7, or null,
	 * is stored and returned as is, so callers that switch on it need their own default branch.
	 */
	public Integer getStudentStatus() {
		return studentStatus;
	}
	public void setStudentStatus(Integer studentStatus) {
		this.studentStatus = studentStatus;
	}
	/**
	 * studentNumber is numeric, so leading zeros cannot survive. A number written as 0012 is
	 * stored and returned as 12.
	 */
	public Long getStudentNumber() {
		return studentNumber;
	}
	public void setStudentNumber(Long studentNumber) {
		this.studentNumber = studentNumber;
	}
	public String getAdmissionMode() {
		return admissionMode;
	}
	public void setAdmissionMode(String admissionMode) {
		this.admissionMode = admissionMode;
	}
	/**
	 * Both admissionDate and the audit dates are kept by reference. Changing a Date obtained from
	 * a getter also changes this object.
	 */
	public Date getAdmissionDate() {
		return admissionDate;
	}
	public void setAdmissionDate(Date admissionDate) {
		this.admissionDate = admissionDate;
	}
	public String getStudyMode() {
		return studyMode;
	}
	public void setStudyMode(String studyMode) {
		this.studyMode = studyMode;
	}
	/**
	 * studyStatus is an Integer code separate from studentStatus. The two are set independently
	 * and nothing keeps them consistent.
	 */
	public Integer getStudyStatus() {
		return studyStatus;
	}
	public void setStudyStatus(Integer studyStatus) {
		this.studyStatus = studyStatus;
	}
	public String getSpecialty() {
		return specialty;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public String getAttendSchoolDistance() {
		return attendSchoolDistance;
	}
	public void setAttendSchoolDistance(String attendSchoolDistance) {
		this.attendSchoolDistance = attendSchoolDistance;
	}
	public String getAttendSchoolMode() {
		return attendSchoolMode;
	}
	public void setAttendSchoolMode(String attendSchoolMode) {
		this.attendSchoolMode = attendSchoolMode;
	}
	/**
	 * The flag fields from ifBoardingstudent through ifTakeschoolbus are free Strings. Any text,
	 * an empty string or null is accepted, and comparisons against dictionary values must be
	 * string comparisons, not boolean checks.
	 */
	public String getIfBoardingstudent() {
		return ifBoardingstudent;
	}
	public void setIfBoardingstudent(String ifBoardingstudent) {
		this.ifBoardingstudent = ifBoardingstudent;
	}
	public String getIfOnlychild() {
		return ifOnlychild;
	}
	public void setIfOnlychild(String ifOnlychild) {
		this.ifOnlychild = ifOnlychild;
	}
	public String getIfPreedu() {
		return ifPreedu;
	}
	public void setIfPreedu(String ifPreedu) {
		this.ifPreedu = ifPreedu;
	}
	public String getIfLeftoverchildren() {
		return ifLeftoverchildren;
	}
	public void setIfLeftoverchildren(String ifLeftoverchildren) {
		this.ifLeftoverchildren = ifLeftoverchildren;
	}
	public String getIfInworkchild() {
		return ifInworkchild;
	}
	public void setIfInworkchild(String ifInworkchild) {
		this.ifInworkchild = ifInworkchild;
	}
	public String getIfOutworkchild() {
		return ifOutworkchild;
	}
	public void setIfOutworkchild(String ifOutworkchild) {
		this.ifOutworkchild = ifOutworkchild;
	}
	public String getIfOrphan() {
		return ifOrphan;
	}
	public void setIfOrphan(String ifOrphan) {
		this.ifOrphan = ifOrphan;
	}
	public String getIfMartyrorspecialchild() {
		return ifMartyrorspecialchild;
	}
	public void setIfMartyrorspecialchild(String ifMartyrorspecialchild) {
		this.ifMartyrorspecialchild = ifMartyrorspecialchild;
	}
	public String getIfBuydegree() {
		return ifBuydegree;
	}
	public void setIfBuydegree(String ifBuydegree) {
		this.ifBuydegree = ifBuydegree;
	}
	public String getIfAsksupport() {
		return ifAsksupport;
	}
	public void setIfAsksupport(String ifAsksupport) {
		this.ifAsksupport = ifAsksupport;
	}
	public String getIfEnjoysupply() {
		return ifEnjoysupply;
	}
	public void setIfEnjoysupply(String ifEnjoysupply) {
		this.ifEnjoysupply = ifEnjoysupply;
	}
	public String getIfTakeschoolbus() {
		return ifTakeschoolbus;
	}
	public void setIfTakeschoolbus(String ifTakeschoolbus) {
		this.ifTakeschoolbus = ifTakeschoolbus;
	}
	/**
	 * creator and updator are names held as Strings, unlike the Long ids used for the other links.
	 */
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getUpdator() {
		return updator;
	}
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	/**
	 * updateDate is never filled in automatically; whoever changes the record must set it.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	
}
