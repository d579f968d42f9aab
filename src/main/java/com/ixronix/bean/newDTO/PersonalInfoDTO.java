/*
 * Groups a person's details, a list of that person's type entries and the linked user into one
 * bean whose accessors pass each value through unchanged. Unlike the other DTOs here, it does not
 * implement Serializable.
 */
package com.ixronix.bean.newDTO;

import java.util.List;

public class PersonalInfoDTO {

	/**
	 * 个人信息
	 */
	private PersonalDTO personalDTO;
	
	/**
	 * 个人类型
	 */
	private List<PersonalTypeDTO> typeDTOList;
	/**
	 * 用户
	 */
	private PublicUserDTO publicUserDTO;	
	public PublicUserDTO getPublicUserDTO() {
		return publicUserDTO;
	}
	public void setPublicUserDTO(PublicUserDTO publicUserDTO) {
		this.publicUserDTO = publicUserDTO;
	}
	public PersonalDTO getPersonalDTO() {
		return personalDTO;
	}
	public void setPersonalDTO(PersonalDTO personalDTO) {
		this.personalDTO = personalDTO;
	}
	/**
	 * Returns the very list the setter received, so changes made through it show up in this bean;
	 * it is null until set.
	 */
	public List<PersonalTypeDTO> getTypeDTOList() {
		return typeDTOList;
	}
	public void setTypeDTOList(List<PersonalTypeDTO> typeDTOList) {
		this.typeDTOList = typeDTOList;
	}
}
